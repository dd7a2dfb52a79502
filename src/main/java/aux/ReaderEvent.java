package aux;

/**
 * Posted by the gallery when another page is selected; position is the page's index.
 */
public class ReaderEvent {
    public final int position;

    public ReaderEvent(int position) {
        this.position = position;
    }
}
