/*
 * Attribute pairing its name with an arbitrary value, possibly null, which getValue returns
 * unchanged.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.name.Name;

public final class ValueWrapper extends Attribute implements ValueSource {

    public final Object value;

    public ValueWrapper(Name name, Object value) {
        super(name);
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

}
