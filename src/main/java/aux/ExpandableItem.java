/*
 * Item contract that exposes its parent as a SubstitutableType.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;

public interface ExpandableItem extends FunctionDescriptor {

    SubstitutableType getParentItem();

}
