/*
 * An ItemList carrying one optional snapshot payload, settable through the accessors or the public
 * field.
 */
package aux;

public final class PayloadHolder extends ItemList {

    public static PayloadHolder create() {
        return new PayloadHolder();
    }

    public SnapshotBase payload;

    public PayloadHolder() {
        super();
    }

    public final SnapshotBase getPayload() {
        return payload;
    }

    public final void setPayload(SnapshotBase payload) {
        this.payload = payload;
    }

    // Holds at most one payload.
    @Override
    public final int size() {
        // Size counts only the payload, not inherited list state; a null payload gives 0.
        return payload == null ? 0 : 1;
    }
}
