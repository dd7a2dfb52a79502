/*
 * Creates a property descriptor whose owner, visibility and name come from the given owner, getter
 * method and overridden property, with kind DECLARATION. The setter may be null; it only decides
 * one boolean argument, which is true when a setter is given.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

public final class OverridePropertyDescriptor extends ap {
    public OverridePropertyDescriptor(wi ownerDescriptor, zj getterMethod, zj setterMethod, vj overriddenProperty) {
        // The getter supplies the visibility and two further arguments, while the name is taken
        // from the overridden property rather than from the getter.
        super(
                ownerDescriptor,
                rk.ʼ.ʾˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆʾ(),
                getterMethod.ˈ(),
                getterMethod.getVisibility(),
                setterMethod != null,
                overriddenProperty.getName(),
                getterMethod.ˑ(),
                null,
                CallableMemberDescriptor.Kind.DECLARATION,
                false,
                null
        );
        // The owner, getter and overridden property are each passed with their parameter name, but
        // the setter is not, since null is allowed for it.
        of.ʾˆˆˆʾ(ownerDescriptor, "ownerDescriptor");
        of.ʾˆˆˆʾ(getterMethod, "getterMethod");
        of.ʾˆˆˆʾ(overriddenProperty, "overriddenProperty");
    }
}
