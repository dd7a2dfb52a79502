/*
 * Runnable job that, on each run call, sends five preload requests for two ad unit ids to the
 * shared NativeAdCache instance.
 */
package aux;

public final class BatchTask implements Runnable {
    
    @Override
    public void run() {
        // Preloads ads for the configured ad units
        NativeAdCache.getInstance().
                preload(
                        "R-M-XXXXXX-2", 3);
        NativeAdCache.getInstance().
                preload(
                        "R-M-XXXXXX-2", 2);
        // The second unit id gets three requests in a row, with counts 3, 3 and 9.
        NativeAdCache.getInstance().preload(
                        "R-M-XXXXXX-1", 3);
        NativeAdCache.getInstance().
                preload("R-M-XXXXXX-1", 3);
        NativeAdCache.getInstance().
                preload("R-M-XXXXXX-1", 9);
    }
    
}
