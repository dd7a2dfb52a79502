package aux;

public interface TypedItem extends AnnotationsOwner {

    Name getName();

    boolean isEnabled();

    Callback2 getType();
}
