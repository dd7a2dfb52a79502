/*
 * Gson-mapped text style: color, family, size, alignment and style, held as public fields with
 * plain getters and setters, and compared and hashed over all five fields.
 */
package ru.belrolia.reader4.data.hs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Font implements Serializable {
    public static final long serialVersionUID = 6444329895014946927L;

    @Expose
    @SerializedName("color")
    public String color;
    @Expose
    @SerializedName("family")
    public String family;
    /**
     * A missing size key leaves 0.
     */
    @Expose
    @SerializedName("size")
    public int size;
    @Expose
    @SerializedName("alignment")
    public String alignment;
    @Expose
    @SerializedName("style")
    public String style;

    public String getColor() {
        return color;
    }

    public String getFamily() {
        return family;
    }

    public int getSize() {
        return size;
    }

    public String getAlignment() {
        return alignment;
    }

    public String getStyle() {
        return style;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setAlignment(String alignment) {
        this.alignment = alignment;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    /**
     * size is checked first as the cheapest test, then each string null-safely, over the same five
     * fields hashCode uses.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || Font.class != obj.getClass()) return false;

        Font font = (Font) obj;

        if (size != font.size) return false;
        if (color != null ? !color.equals(font.color) : font.color != null) return false;
        if (family != null ? !family.equals(font.family) : font.family != null) return false;
        if (alignment != null ? !alignment.equals(font.alignment) : font.alignment != null)
            return false;
        return style != null ? style.equals(font.style) : font.style == null;

    }

    @Override
    public int hashCode() {
        // Starts from size and then folds in each string with factor 31, with null adding 0. For
        // example, size 14 with all strings null gives 14×31×31×31×31 = 12929294. Larger values
        // wrap around on int overflow.
        int result = size;
        result = 31 * result + (color != null ? color.hashCode() : 0);
        result = 31 * result + (family != null ? family.hashCode() : 0);
        result = 31 * result + (alignment != null ? alignment.hashCode() : 0);
        result = 31 * result + (style != null ? style.hashCode() : 0);
        return result;
    }
}
