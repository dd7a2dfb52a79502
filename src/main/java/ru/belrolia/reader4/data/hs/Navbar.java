/*
 * Holds the font and background for a navigation bar, read by Gson and compared by value. It has
 * the same shape as Menu, but the exact-class check in equals means a Navbar never equals a Menu.
 */
package ru.belrolia.reader4.data.hs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Navbar implements Serializable {

    public static final long serialVersionUID = 956102657060295343L;

    @Expose
    @SerializedName("background")
    public Background background;
    @Expose
    @SerializedName("font")
    public Font font;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || Navbar.class != obj.getClass()) return false;

        Navbar navbar = (Navbar) obj;

        if (font != null ? !font.equals(navbar.font) : navbar.font != null) return false;
        return background != null ? background.equals(navbar.background) : navbar.background == null;
    }

    public Background getBackground() {
        return background;
    }

    public Font getFont() {
        return font;
    }

    @Override
    public int hashCode() {
        // Font is folded in first even though background is declared first. For example, a font
        // hash of 1 and a background hash of 2 give 31 + 2 = 33.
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
