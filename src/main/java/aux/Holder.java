/*
 * Keeps a state model and a player over its stats; each incoming value updates the state, then
 * notifies an optional listener.
 */
package aux;

public class Holder implements ValueSource.ValueListener {

    public Holder(Listener listener) {
        this.listener = listener;
        state = new StateModel();
        // The state is built first because the player takes its stats.
        player = new Player2(state.getStats(), this);
    }

    public ModelEntry getCurrent() {
        return state.getCurrent();
    }

    public StateModel getState() {
        return state;
    }

    public Player2 getPlayer() {
        return player;
    }

    public Listener listener;
    public StateModel state;
    public Player2 player;

    @Override
    public void onValue(ValueHolder value) {
        state.update(value);
        // One read of the public field keeps the null check and the call on the same object.
        Listener listener = this.listener;
        if (listener != null) {
            listener.onChanged();
        }
    }

    public interface Listener {
        void onChanged();
    }
}
