package aux;

/** An element of an ItemSource. */
public interface Item {
}
