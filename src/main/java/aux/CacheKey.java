/*
 * Pairs an object with a source as a hash key that also carries a slot number and a validity flag;
 * equals and hashCode ignore both slot and valid.
 */
package aux;

public final class CacheKey {
    public final Object key;
    public final Source source;
    public final int slot;
    /**
     * Volatile, so a change made by one thread is seen by others; it starts true.
     */
    public volatile boolean valid;

    public CacheKey(Object key, Source source, int slot) {
        this.key = key;
        this.source = source;
        this.slot = slot;
        this.valid = true;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CacheKey p) {
            // keys are compared by identity, sources by equals
            return key == p.key && source.equals(p.source);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return key.hashCode() + source.id.hashCode();
    }
}
