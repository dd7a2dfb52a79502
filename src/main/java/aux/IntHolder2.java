/*
 * Holds one int, fixed at construction, exposed by field and getter.
 */
package aux;

public class IntHolder2 {
    public final int value;

    public IntHolder2(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
