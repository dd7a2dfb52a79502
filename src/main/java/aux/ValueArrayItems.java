package aux;

import java.util.ArrayList;
import java.util.List;
import kotlin.reflect.jvm.internal.impl.name.Name;

/**
 * Implementation of {@link Attribute} that represents array of elements of type Object.
 */
public final class ValueArrayItems extends Attribute implements ItemListHolder {

    public final Object[] values;

    /**
     * Creates attribute array.
     *
     * @param name   attribute name.
     * @param values  array of elements that will be included into the array.
     */
    public ValueArrayItems(Name name, Object[] values) {
        super(name);
        // Values must be non-null. The array is stored as given, not copied, so later changes to
        // it show up in getItems.
        Preconditions.checkNotNull(values, "values");

        this.values = values;
    }

    @Override
    public List<Attribute> getItems() {
        // Sized to values.length. Each element becomes one attribute, in array order.
        List<Attribute> attributes = new ArrayList<Attribute>(values.length);
        for (Object object : values) {
            Attribute.Companion companion = Attribute.Companion;
            // null elements are not allowed
            if (object == null) {
                Preconditions.throwNpe();
                // throw null raises a NullPointerException by itself, so the loop stops here even
                // if throwNpe returns.
                throw null;
            }
            attributes.add(companion.value(object, null));
        }
        return attributes;
    }
}
