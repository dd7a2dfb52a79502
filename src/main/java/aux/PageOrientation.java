/*
 * Represents a page orientation as a display name paired with an index. "none" (-1) is the
 * default, and fromString maps the three known names to their indices.
 */
package aux;

public class PageOrientation {

    public final String name;
    public final int index;

    @Override
    public String toString() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    public PageOrientation(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public PageOrientation() {
        this("none", -1);
    }

    public static PageOrientation createDefault() {
        return new PageOrientation();
    }

    // Unknown names give null.
    public static PageOrientation fromString(String string) {
        int index;
        // A null argument makes this switch throw NullPointerException rather than return null.
        switch (string) {
            case "none":
                index = -1;
                break;
            case "portrait":
                index = 1;
                break;
            case "landscape":
                index = 0;
                break;
            default:
                return null;
        }
        // The given string is kept as the name, so toString returns it unchanged; for example,
        // "landscape" comes back with index 0.
        return new PageOrientation(string, index);
    }
}
