package aux;

/** A value of IndexedItems' map. */
public interface IndexedItem {
}
