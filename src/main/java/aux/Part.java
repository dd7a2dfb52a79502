package aux;

/** A part that Chainable.append takes. */
public interface Part {
}
