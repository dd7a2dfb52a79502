// Stand-in for a myTarget SDK internal (not served): a step run before a banner section is read.
package aux;

public final class PayloadSetup {
    public static void prepare() {
    }
}
