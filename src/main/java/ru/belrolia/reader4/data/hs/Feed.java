/*
 * Gson-mapped feed: an id, a title, an ordered list of blocks, four boolean flags, a style and
 * extra options. Only isDefault and isPromotable among the flags have setters; isWidgetable and
 * isOptional come from JSON or direct field writes. Equality and hashing cover all nine fields.
 */
package ru.belrolia.reader4.data.hs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class Feed implements Serializable{
    public static final long serialVersionUID = 5182299732781276968L;

    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("title")
    public String title;
    /**
     * Stays null when the JSON has no blocks key, so callers of getBlocks must allow for null as
     * well as an empty list.
     */
    @Expose
    @SerializedName("blocks")
    public List<Block> blocks = null;
    @Expose
    @SerializedName("isDefault")
    public boolean isDefault;
    @Expose
    @SerializedName("isPromotable")
    public boolean isPromotable;
    @Expose
    @SerializedName("isWidgetable")
    public boolean isWidgetable;
    @Expose
    @SerializedName("isOptional")
    public boolean isOptional;
    @Expose
    @SerializedName("style")
    public Style style;
    @Expose
    @SerializedName("extra")
    public Extra extra;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<Block> getBlocks() {
        return blocks;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isIsPromotable() {
        return isPromotable;
    }

    public boolean isWidgetable() {
        return isWidgetable;
    }

    public boolean isOptional() {
        return isOptional;
    }

    public Style getStyle() {
        return style;
    }

    public Extra getExtra() {
        return extra;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBlocks(List<Block> blocks) {
        this.blocks = blocks;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public void setIsPromotable(boolean isPromotable) {
        this.isPromotable = isPromotable;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || Feed.class != obj.getClass()) return false;

        Feed feed = (Feed) obj;

        // Objects.equals on the block list compares element by element, in order, through
        // Block.equals. That includes each block's post-parse fields, so two feeds from the same
        // JSON can differ once their blocks are given different section or feed ids.
        return isDefault == feed.isDefault && isPromotable == feed.isPromotable && isWidgetable == feed.isWidgetable && isOptional == feed.isOptional && Objects.equals(id, feed.id) && Objects.equals(title, feed.title) && Objects.equals(blocks, feed.blocks) && Objects.equals(style, feed.style) && Objects.equals(extra, feed.extra);

    }

    @Override
    public int hashCode() {
        // Objects.hash wraps the nine values in an array; the list contributes its order-sensitive
        // List.hashCode, which is built from each Block.hashCode.
        return Objects.hash(id, title, blocks, isDefault, style, isPromotable, isWidgetable, isOptional, extra);
    }
}
