/*
 * Supplies Kotlin reflection's resolver with the annotations of a Java element by wrapping the
 * resolver context and annotation owner in a LazyJavaAnnotations.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner;

public final class AnnotationsFactory {
    public static final Annotations resolveAnnotations(LazyJavaResolverContext $this$resolveAnnotations,
            JavaAnnotationOwner annotationsOwner) {
        // Both arguments are checked first, so a null context or owner fails here instead of
        // inside the annotations object.
        Intrinsics.checkParameterIsNotNull($this$resolveAnnotations, "$this$resolveAnnotations");
        Intrinsics.checkParameterIsNotNull(annotationsOwner, "annotationsOwner");
        return new LazyJavaAnnotations($this$resolveAnnotations, annotationsOwner, false);
    }
}
