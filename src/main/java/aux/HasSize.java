package aux;

/** Has a width and a height. */
public interface HasSize {
    int getWidth();

    int getHeight();
}
