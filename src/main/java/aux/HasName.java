package aux;

public interface HasName {
    /**
     * Returns the name as su rather than as a String.
     */
    su getName();
}
