package aux;

/** The owner reported by TypeOwner.getOwner(). */
public interface Owner {
}
