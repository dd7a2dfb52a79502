package aux;

public final class DefaultHolder {

    public static final DefaultHolder INSTANCE = new DefaultHolder();
    public final NanoTimeSource source = NanoTimeSource.INSTANCE;

    @Override
    public String toString() {
        // Text comes from INSTANCE, the same object source was given.
        return NanoTimeSource.INSTANCE.toString();
    }

    public Payload payload() {
        return this.source.payload();
    }
}
