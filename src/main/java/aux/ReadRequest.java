package aux;

/** Describes what Loader.open is to open. */
public interface ReadRequest {
}
