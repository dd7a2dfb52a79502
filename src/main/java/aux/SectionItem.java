package aux;

/** A handshake section as the menu sees it: its id, title and the payload its header carries (its title, if none is given). */
public class SectionItem {
    public final String id;
    public final String title;
    public final Object payload;

    public SectionItem(String id, String title, Object payload) {
        this.id = id;
        this.title = title;
        this.payload = payload;
    }

    public Object getPayload() {
        return payload != null ? payload : title;
    }
}
