package aux;

import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations;

public final class AnnotationsFactory {
    public static final Annotations resolveAnnotations(AnnotationResolveContext $this$resolveAnnotations,
            AnnotationsOwner annotationsOwner) {
        // Null arguments fail here, naming the parameter, before anything is built; each call
        // returns a new instance.
        Intrinsics.checkParameterIsNotNull($this$resolveAnnotations, "$this$resolveAnnotations");
        Intrinsics.checkParameterIsNotNull(annotationsOwner, "annotationsOwner");
        return new LazyJavaAnnotations($this$resolveAnnotations, annotationsOwner);
    }
}
