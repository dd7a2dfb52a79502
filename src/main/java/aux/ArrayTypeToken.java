package aux;

import java.lang.reflect.Type;

/** A TypeToken2 for a Type (made by TypeToken2.FACTORY). */
public final class ArrayTypeToken extends TypeToken2 {
    public final Type type;

    public ArrayTypeToken(Type type) {
        this.type = type;
    }

    @Override
    public Type getType() {
        return type;
    }
}
