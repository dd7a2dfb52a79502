// Stand-in for a myTarget SDK internal (not served): makes the request queue of an ad slot.
package aux;

public final class QueueFactory {
    public static ObservableQueue<QueueItem> createQueue(Config config) {
        return new ObservableQueue<>(null, null);
    }

    public interface QueueListener {
        void onLoad(ItemList response, String uniqueKey);
    }
}
