/*
 * Holds one optional close callback, a Mapper from T to Unit, as a value whose equality, hash and
 * text come only from that callback.
 */
package aux;

import java.util.Objects;
import kotlin.Unit;

public final class CloseCallbacks<T> {
    public final Mapper<T, Unit> onClose;

    public CloseCallbacks(Mapper<? super T, Unit> onClose) {
        // Narrows the wildcard by unchecked cast, since a callback taking any supertype of T also
        // takes T.
        this.onClose = (Mapper<T, Unit>) onClose;
    }

    public CloseCallbacks() {
        this(null);
    }

    public final Mapper<T, Unit> getOnClose() {
        return onClose;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof CloseCallbacks) {
                CloseCallbacks other = (CloseCallbacks) o;
                if (Objects.equals(onClose, other.onClose)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Mapper<T, Unit> callback = onClose;
        // A null callback hashes to 0, which keeps hashCode consistent with equals, where two null
        // callbacks compare equal.
        return callback != null ? callback.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Callbacks(onClose="
                + onClose
                + ")";
    }
}
