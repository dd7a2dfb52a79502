package aux;

/**
 * A session entry of SessionCache: valid until its timeout runs out; each refresh moves on to the
 * next (longer) timeout, staying at the last one.
 */
public class CacheEntry {
    public final long[] timeouts;
    public int step;
    public long expiresAt;

    public CacheEntry(long[] timeouts) {
        this.timeouts = timeouts;
        this.expiresAt = System.currentTimeMillis() + timeouts[0];
    }

    public boolean isValid() {
        return System.currentTimeMillis() < expiresAt;
    }

    public void refresh() {
        if (step < timeouts.length - 1) {
            step++;
        }
        expiresAt = System.currentTimeMillis() + timeouts[step];
    }
}
