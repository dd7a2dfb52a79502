/*
 * Keeps one shared instance and a value made once by common.Values.create() at class
 * initialization.
 */
package aux;

public final class Holder2 {
    
    public static final common.Value value;
    public static final Holder2 INSTANCE;
    
    
    /**
     * Reads the static field, so every instance returns the same value.
     */
    public final common.Value getValue() {
        return value;
   }
    
    static {
        Holder2 instance = new Holder2();
        INSTANCE = instance;
        value = common.Values.create();
   }
}
