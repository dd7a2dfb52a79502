package aux;

/** A collection of items (super-interface of ItemSource). */
public interface ItemCollection {
}
