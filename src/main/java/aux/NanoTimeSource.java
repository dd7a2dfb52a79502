/*
 * Time source reading the JVM's monotonic nanosecond clock, with the parent told its unit is
 * nanoseconds; readings are only meaningful as differences.
 */
package aux;

import java.util.concurrent.TimeUnit;

public final class NanoTimeSource extends UnitTimeSource{

    /**
     * Shared instance, though the constructor stays public.
     */
    public final static NanoTimeSource INSTANCE = new NanoTimeSource();

    public NanoTimeSource() {
        super( TimeUnit.NANOSECONDS);
    }

    /**
     *
     * @return {@link System#nanoTime()}.
     */
    @Override
    public long now() {
        return System.nanoTime();
    }

    @Override
    public String toString() {
        return "TimeSource(System.nanoTime())";
    }
}
