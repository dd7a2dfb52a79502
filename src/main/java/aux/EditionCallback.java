package aux;

/**
 * Declares no members; only a separate type over BaseCallback.
 */
public interface EditionCallback extends BaseCallback {
}
