/*
 * Wraps a KotlinType as a ForwardingDelegate that rebuilds itself for each new delegate and
 * reports no timeout.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class DelegateWrapper extends ForwardingDelegate {
  public DelegateWrapper(KotlinType delegate) {
    super(delegate);
  }

  @Override
  public DelegateWrapper withDelegate(KotlinType delegate) {
    // Builds a fresh wrapper, so swapping the delegate keeps the DelegateWrapper type.
    return new DelegateWrapper(delegate);
  }

  @Override
  public boolean isTimeoutSet() {
    return false;
  }
}
