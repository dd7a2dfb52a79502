package aux;

/** A collection of long values. */
public interface LongCollection {
    boolean contains(long element);
}
