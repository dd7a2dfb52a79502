package aux;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

/** A TypeToken2 for a WildcardType (made by TypeToken2.FACTORY). */
public final class WildcardTypeToken extends TypeToken2 {
    public final WildcardType type;

    public WildcardTypeToken(WildcardType type) {
        this.type = type;
    }

    @Override
    public Type getType() {
        return type;
    }
}
