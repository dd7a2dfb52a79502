/*
 * Wraps a Java annotation as a source provider that exposes the annotation itself but never a real
 * source location.
 */
package aux;

import java.lang.annotation.Annotation;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;

public final class AnnotationSource implements SourceProvider {
    public final Annotation annotation;

    public AnnotationSource(Annotation annotation) {
        Preconditions.checkNotNull(annotation, "annotation");
        this.annotation = annotation;
    }

    public final Annotation getAnnotation() {
        return this.annotation;
    }

    @Override
    public SourceElement getSource() {
        // Every instance returns the shared NO_SOURCE element, checked before return, whichever
        // annotation it wraps.
        SourceElement noSourceFile = SourceElement.NO_SOURCE;
        Preconditions.checkNotNullFile(noSourceFile, "SourceFile.NO_SOURCE_FILE");
        return noSourceFile;
    }
}
