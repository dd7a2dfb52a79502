package aux;

/** Where a cached value came from; CacheKey hashes its id. */
public class Source {
    public final Object id;

    public Source(Object id) {
        this.id = id;
    }
}
