/*
 * Wraps a list of annotation descriptors as an Annotations container. Emptiness, iteration and
 * text come straight from the list, while name lookups hand this object to the interface's default
 * logic, so they see the same list.
 */
package aux;

import java.util.Iterator;
import java.util.List;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public final class AnnotationList implements Annotations {
    public final List<AnnotationDescriptor> annotations;

    public AnnotationList(List<? extends AnnotationDescriptor> annotations) {
        Preconditions.checkNotNullParameter(annotations, "annotations");
        // The caller's list is kept by reference, not copied, so later changes to it show up in
        // every method here.
        this.annotations = (List<AnnotationDescriptor>) annotations;
    }

    @Override
    public boolean isEmpty() {
        return this.annotations.isEmpty();
    }

    @Override
    public Iterator<AnnotationDescriptor> iterator() {
        return this.annotations.iterator();
    }

    @Override
    public String toString() {
        return this.annotations.toString();
    }

    @Override
    public boolean hasAnnotation(FqName fqName) {
        Preconditions.checkNotNullParameter(fqName, "fqName");
        // Null names are rejected before delegating, so the defaults never receive one.
        return Annotations.DefaultImpls.hasAnnotation(this, fqName);
    }

    @Override
    public AnnotationDescriptor findAnnotation(FqName fqName) {
        Preconditions.checkNotNullParameter(fqName, "fqName");
        return Annotations.DefaultImpls.findAnnotation(this, fqName);
    }
}
