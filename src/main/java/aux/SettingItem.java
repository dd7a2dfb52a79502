package aux;

/**
 * One row of the settings list. The click and switch listeners tell rows apart by name (the tapped entry, or
 * "SHOW_FEED" for a feed switch) or by title (the switch's label); key is the preference a feed switch writes or the
 * edition id of an edition row.
 */
public class SettingItem {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_SWITCH = 1;
    public static final int TYPE_CLICK = 2;
    public static final int TYPE_EDITION = 3;
    public static final int TYPE_DELIMITER = 5;

    public final int type;
    public final String name;
    public final String title;
    public final String key;
    public boolean checked;

    public SettingItem(int type, String name, String title, String key, boolean checked) {
        this.type = type;
        this.name = name;
        this.title = title;
        this.key = key;
        this.checked = checked;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
