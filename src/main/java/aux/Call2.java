package aux;

/** A member node of an Assign. */
public interface Call2 {
}
