package aux;

public abstract class AbstractSearchHolder {

    public AbstractSearchHolder() {}

    /**
     * The tag is ignored; this delegates to the no-argument constructor.
     */
    public AbstractSearchHolder(ConstructorTag tag) {
        this();
    }
}
