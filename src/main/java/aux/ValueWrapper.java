package aux;

public final class ValueWrapper extends Attribute implements ValueSource {

    public final Object value;

    public ValueWrapper(Attribute.Name name, Object value) {
        super(name);
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

}
