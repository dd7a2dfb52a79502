package aux;

import java.lang.reflect.Type;

/** A TypeToken2 for a Class<?> (made by TypeToken2.FACTORY). */
public final class PrimitiveTypeToken extends TypeToken2 {
    public final Class<?> type;

    public PrimitiveTypeToken(Class<?> type) {
        this.type = type;
    }

    @Override
    public Type getType() {
        return type;
    }
}
