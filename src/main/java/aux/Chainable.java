package aux;

public interface Chainable {

    Chainable append(Part part);

    Chainable append(Object part);

    Chainable append(String part);

    /**
     * No-op sink: every append returns this unchanged, and the text is always empty.
     */
    final class Empty
        implements Chainable
    {
        @Override
        public String toString() {
            return "";
        }

//      @formatter:off
        @Override public Chainable append(Part part) { return this; }
        @Override public Chainable append(Object part) { return this; }
        @Override public Chainable append(String part) { return this; }
//      @formatter:on
    }

    // Evaluated when the interface is initialized; creates an Empty instance as a side effect.
    boolean begin$ = begin$();

    /**
     * Always returns true; the Empty instance it builds is discarded.
     */
    static boolean begin$() {
        new Empty();
        return true;
    }
}
