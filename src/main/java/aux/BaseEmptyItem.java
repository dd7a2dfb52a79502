package aux;

/** Base of the constant values (TextValue, EmptyItem): holds the value given. */
public abstract class BaseEmptyItem {
    public final Object value;

    public BaseEmptyItem(Object value) {
        this.value = value;
    }
}
