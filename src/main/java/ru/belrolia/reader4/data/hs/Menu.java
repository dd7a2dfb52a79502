/*
 * A Gson-mapped value that pairs a font with a background for a menu. Equality and hashing use
 * exactly those two fields, so two menus match only when both parts are equal or both are null.
 */
package ru.belrolia.reader4.data.hs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Menu implements Serializable {

    public static final long serialVersionUID = -2356707717936184155L;

    @Expose
    @SerializedName("font")
    public Font font;
    @Expose
    @SerializedName("background")
    public Background background;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || Menu.class != obj.getClass()) return false;

        Menu menu = (Menu) obj;

        // Null-safe: two null fonts count as equal, and a null against a non-null font does not.
        if (font != null ? !font.equals(menu.font) : menu.font != null) return false;
        return background != null ? background.equals(menu.background) : menu.background == null;
    }

    public Background getBackground() {
        return background;
    }

    public Font getFont() {
        return font;
    }

    @Override
    public int hashCode() {
        // With both fields null the hash is 0; otherwise the font hash is multiplied by 31 before
        // the background hash is added.
        int result = font != null ? font.hashCode() : 0;
        return 31 * result + (background != null ? background.hashCode() : 0);
    }

    public void setBackground(Background background) {
        this.background = background;
    }

    public void setFont(Font font) {
        this.font = font;
    }
}
