package aux;

/** Per-version view group helper handed out by {@link ViewGroupUtils#getImpl}. */
public interface ViewGroupImpl {
}
