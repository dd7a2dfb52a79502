package aux;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;

/** Has a source element. */
public interface SourceProvider {
    SourceElement getSource();
}
