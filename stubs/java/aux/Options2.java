// Stand-in for a myTarget SDK internal (not served): a queue's request options.
package aux;

public final class Options2 extends Result {
    public static Options2 create() {
        return new Options2();
    }
}
