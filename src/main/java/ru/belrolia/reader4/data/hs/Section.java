/*
 * Describes one section: an id, a title, a list of feeds, extra data and a customizable flag, all
 * filled by Gson and compared by value. equals and hashCode both go through java.util.Objects over
 * the same five fields, so nulls need no explicit checks and equal sections hash alike.
 */
package ru.belrolia.reader4.data.hs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class Section implements Serializable {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("feeds")
    public List<Feed> feeds = null;

    @Expose
    @SerializedName("extra")
    public Extra extra;

    /**
     * The accessor for this flag is isCustomizable(), the field's own name, and there is no
     * setter, so after parsing it changes only by writing the field.
     */
    @Expose
    @SerializedName("isCustomizable")
    public boolean isCustomizable;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || Section.class != obj.getClass()) return false;
        Section section = (Section) obj;
        // Objects.equals treats two nulls as equal; feeds goes through List.equals, so the same
        // feeds in another order make two sections unequal.
        return isCustomizable == section.isCustomizable &&
                Objects.equals(id, section.id) &&
                Objects.equals(title, section.title) &&
                Objects.equals(feeds, section.feeds) &&
                Objects.equals(extra, section.extra);
    }

    public Extra getExtra() {
        return extra;
    }

    public List<Feed> getFeeds() {
        return feeds;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the flag, so true contributes Boolean's 1231 and false 1237 as the
        // last element.
        return Objects.hash(id, title, feeds, extra, isCustomizable);
    }

    public boolean isCustomizable() {
        return isCustomizable;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public void setFeeds(List<Feed> feeds) {
        this.feeds = feeds;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
