/*
 * Gson-mapped background description: a color string plus three image strings, one general, one
 * for phones and one for tablets. Setters let code outside JSON change any of the four, and equals
 * and hashCode compare all of them null-safely.
 */
package ru.belrolia.reader4.data.hs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Background implements Serializable {

    public static final long serialVersionUID = -7648262953611922421L;

    @Expose
    @SerializedName("color")
    public String color;
    @Expose
    @SerializedName("image")
    public String image;
    @Expose
    @SerializedName("image-phone")
    public String imagePhone;
    @Expose
    @SerializedName("image-tablet")
    public String imageTablet;

    public String getColor() {
        return color;
    }

    public String getImage() {
        return image;
    }

    public String getImagePhone() {
        return imagePhone;
    }

    public String getImageTablet() {
        return imageTablet;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImagePhone(String imagePhone) {
        this.imagePhone = imagePhone;
    }

    public void setImageTablet(String imageTablet) {
        this.imageTablet = imageTablet;
    }

    /**
     * Each field is compared null-safely: two nulls match, and a null never matches a non-null.
     * The four fields are the same ones hashCode uses, which keeps the two methods consistent.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || Background.class != obj.getClass()) return false;

        Background that = (Background) obj;

        if (color != null ? !color.equals(that.color) : that.color != null) return false;
        if (image != null ? !image.equals(that.image) : that.image != null) return false;
        if (imagePhone != null ? !imagePhone.equals(that.imagePhone) : that.imagePhone != null)
            return false;
        return imageTablet != null ? imageTablet.equals(that.imageTablet) : that.imageTablet == null;

    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash in which a null field adds 0. For example, a background with
        // all four fields null hashes to 0.
        int result = color != null ? color.hashCode() : 0;
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + (imagePhone != null ? imagePhone.hashCode() : 0);
        result = 31 * result + (imageTablet != null ? imageTablet.hashCode() : 0);
        return result;
    }
}
