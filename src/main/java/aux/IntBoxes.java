/*
 * Wraps an int as an Integer, allocating a new object on every call.
 */
package aux;

public final class IntBoxes {
    
    public static final Integer box(int value) {
        return new Integer(value);
    }
    
}
