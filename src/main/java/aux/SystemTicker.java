package aux;

import com.google.common.base.Ticker;

/**
 * Implementation of {@link Ticker} using {@link System#nanoTime()}.
 */
public final class SystemTicker extends Ticker {

    public static final SystemTicker INSTANCE = new SystemTicker();

    @Override
    public long read() {
        // Values are meaningful only as differences; the origin is arbitrary.
        return System.nanoTime();
    }
}
