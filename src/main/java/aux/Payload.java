package aux;

/** A mark taken from a UnitTimeSource: the source and what it read then. */
public final class Payload {
    public final UnitTimeSource source;
    public final long reading;

    public Payload(UnitTimeSource source, long reading) {
        this.source = source;
        this.reading = reading;
    }
}
