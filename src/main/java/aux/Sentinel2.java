/*
 * Marker interface with no methods; its nested final class exposes one shared INSTANCE.
 */
package aux;

public interface Sentinel2 {

    final class NullSentinel implements Sentinel2 {
        public static final NullSentinel INSTANCE = new NullSentinel();
    }
}
