package aux;

import java.util.concurrent.TimeUnit;

/** A clock that reads in one time unit. */
public abstract class UnitTimeSource {
    public final TimeUnit unit;

    public UnitTimeSource(TimeUnit unit) {
        this.unit = unit;
    }

    public abstract long now();

    /** Marks the time now. */
    public Payload payload() {
        return new Payload(this, now());
    }
}
