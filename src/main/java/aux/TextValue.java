package aux;

/**
 * Holds a non-null string and passes null to the BaseEmptyItem constructor.
 */
public final class TextValue extends BaseEmptyItem {

    public final String value;

    public TextValue(String value) {
        super(null);
        Preconditions.checkNotNull(value, "value");
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
