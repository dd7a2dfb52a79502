/*
 * Wraps a Kotlin type as a forwarding delegate that always reports itself active. The constructor
 * and withDelegate both reject a null delegate, and withDelegate returns a new wrapper rather than
 * changing this one.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class DelegateWrapper2 extends ForwardingDelegate {

    public DelegateWrapper2(KotlinType delegate) {
        super(requireDelegate(delegate));
    }

    // Runs the null check before the superclass constructor sees the delegate.
    private static KotlinType requireDelegate(KotlinType delegate) {
        Preconditions.checkNotNull(delegate, "delegate");
        return delegate;
    }

    @Override
    public DelegateWrapper2 withDelegate(KotlinType delegate) {
        Preconditions.checkNotNull(delegate, "delegate");
        return new DelegateWrapper2(delegate);
    }

    @Override
    public boolean isActive() {
        return true;
    }
}
