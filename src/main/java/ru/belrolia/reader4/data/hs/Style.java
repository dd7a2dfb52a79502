/*
 * Gathers display settings parsed by Gson: three strings, a menu and a navbar, separate menu and
 * navbar fonts, and a background. Menu and Navbar each carry their own font and background, so a
 * Style can hold those values at its own level and inside menu or navbar, and nothing here
 * reconciles them. equals and hashCode use all eight fields in declaration order, so equal styles
 * always hash alike.
 */
package ru.belrolia.reader4.data.hs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Style implements Serializable {

    public static final long serialVersionUID = 4893725102435519735L;

    @Expose
    @SerializedName("displayType")
    public String displayType;
    /**
     * Kept as the raw string received; no conversion to a number happens here.
     */
    @Expose
    @SerializedName("marginTop")
    public String marginTop;
    @Expose
    @SerializedName("menu")
    public Menu menu;
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("navbar")
    public Navbar navbar;
    /**
     * Independent of the font inside menu; equality checks both, so either one can differ on its
     * own.
     */
    @Expose
    @SerializedName("menuFont")
    public Font menuFont;
    @Expose
    @SerializedName("background")
    public Background background;
    @Expose
    @SerializedName("navbarFont")
    public Font navbarFont;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The exact-class check keeps a subclass instance from ever equaling a Style.
        if (obj == null || Style.class != obj.getClass()) return false;

        Style style = (Style) obj;

        if (displayType != null ? !displayType.equals(style.displayType) :
                style.displayType != null)
            return false;
        if (marginTop != null ? !marginTop.equals(style.marginTop) : style.marginTop != null)
            return false;
        // Delegates to Menu.equals, which compares font and background, so a difference in either
        // makes two styles unequal.
        if (menu != null ? !menu.equals(style.menu) : style.menu != null) return false;
        if (type != null ? !type.equals(style.type) : style.type != null) return false;
        if (navbar != null ? !navbar.equals(style.navbar) : style.navbar != null) return false;
        if (menuFont != null ? !menuFont.equals(style.menuFont) : style.menuFont != null)
            return false;
        if (background != null ? !background.equals(style.background) :
                style.background != null)
            return false;
        // The last field is returned directly by the same null-safe test, with two nulls counting
        // as equal.
        return navbarFont != null ? navbarFont.equals(style.navbarFont) :
                style.navbarFont == null;
    }

    public Background getBackground() {
        return background;
    }

    public String getDisplayType() {
        return displayType;
    }

    public String getMarginTop() {
        return marginTop;
    }

    public Menu getMenu() {
        return menu;
    }

    public Font getMenuFont() {
        return menuFont;
    }

    public Navbar getNavbar() {
        return navbar;
    }

    public Font getNavbarFont() {
        return navbarFont;
    }

    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Folds the eight fields in declaration order with the multiply-by-31 scheme, where a null
        // adds 0. With only displayType set to a string hashing to h, the result is h multiplied
        // by 31 seven times, wrapped to 32 bits.
        int result = displayType != null ? displayType.hashCode() : 0;
        result = 31 * result + (marginTop != null ? marginTop.hashCode() : 0);
        result = 31 * result + (menu != null ? menu.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (navbar != null ? navbar.hashCode() : 0);
        result = 31 * result + (menuFont != null ? menuFont.hashCode() : 0);
        result = 31 * result + (background != null ? background.hashCode() : 0);
        result = 31 * result + (navbarFont != null ? navbarFont.hashCode() : 0);
        return result;
    }

    public void setBackground(Background background) {
        this.background = background;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public void setMarginTop(String marginTop) {
        this.marginTop = marginTop;
    }

    public void setMenu(Menu menu) {
        this.menu = menu;
    }

    public void setMenuFont(Font menuFont) {
        this.menuFont = menuFont;
    }

    public void setNavbar(Navbar navbar) {
        this.navbar = navbar;
    }

    public void setNavbarFont(Font navbarFont) {
        this.navbarFont = navbarFont;
    }

    public void setType(String type) {
        this.type = type;
    }
}
