package aux;

import java.util.Iterator;
import java.util.List;

/**
 * Annotations backed by a plain list, keeping its order and any duplicates as given.
 */
public final class AnnotationList implements Annotations {
    public final List<Entity> annotations;

    public AnnotationList(List<? extends Entity> annotations) {
        Preconditions.checkNotNullParameter(annotations, "annotations");
        // The list is kept as given, not copied, so later changes by the caller show through here.
        this.annotations = (List<Entity>) annotations;
    }

    @Override
    public boolean isEmpty() {
        return this.annotations.isEmpty();
    }

    @Override
    public Iterator<Entity> iterator() {
        return this.annotations.iterator();
    }

    @Override
    public String toString() {
        return this.annotations.toString();
    }

    @Override
    public boolean hasAnnotation(FqName fqName) {
        Preconditions.checkNotNullParameter(fqName, "fqName");
        return Annotations.DefaultImpls.hasAnnotation(this, fqName);
    }

    @Override
    public Entity findAnnotation(FqName fqName) {
        Preconditions.checkNotNullParameter(fqName, "fqName");
        return Annotations.DefaultImpls.findAnnotation(this, fqName);
    }
}
