package aux;

/**
 * The ad SDK's placement description held by PageSettings: the field it fills, the ad type ("native", ...) and the
 * view type ("html", ...); all null until the SDK's settings set them.
 */
public class Margins {
    public String field;
    public String type;
    public String viewType;

    public String getField() {
        return field;
    }

    public String getType() {
        return type;
    }

    public String getViewType() {
        return viewType;
    }
}
