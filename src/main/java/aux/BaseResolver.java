/*
 * Builds one Config from id and base at construction; getResolved delegates to it.
 */
package aux;

public abstract class BaseResolver {
    public final Config config;

    public BaseResolver(int id, String base) {
        this.config = Config.of(id, base);
    }

    public ResolvedItem getResolved() {
        return this.config.resolve();
    }
}
