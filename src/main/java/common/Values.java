package common;

/**
 * Makes the Value Holder2 holds.
 */
public final class Values {
    public static Value create() {
        return new Value();
    }
}
