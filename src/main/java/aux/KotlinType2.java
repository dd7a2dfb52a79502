package aux;

/** A type that builders derive from: self() gives the concrete builder. */
public abstract class KotlinType2 {
    public final Object marker;

    public KotlinType2(Object marker) {
        this.marker = marker;
    }

    public abstract KotlinType2 self();
}
