package aux;

public final class DefaultHolder {

    public static final DefaultHolder INSTANCE = new DefaultHolder();
    public final NanoTimeSource source = NanoTimeSource.DEFAULT;

    @Override
    public String toString() {
        // Text comes from DEFAULT, the same object source was given.
        return NanoTimeSource.DEFAULT.toString();
    }

    public Payload payload() {
        return this.source.payload();
    }
}
