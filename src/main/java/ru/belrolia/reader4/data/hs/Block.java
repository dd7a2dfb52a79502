/*
 * Gson-mapped configuration of one content block: where its data comes from (URL, query string,
 * query arguments), how much to fetch, how to sort it, plus a style and extra options. Four more
 * fields have no @Expose and are set through setters after parsing. Some getters turn raw JSON
 * values into numbers or defaults: a missing limit becomes 200, and sort names become small
 * integer codes. equals and hashCode cover every field, the post-parse ones included.
 */
package ru.belrolia.reader4.data.hs;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.belrolia.reader4.data.general.UrlQueryArgs;

public class Block implements Serializable{

    public static final long serialVersionUID = 2830136462543943040L;

    public static final String CONTENT_TYPE_ARTICLES = "articles";

    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("style")
    public Style style;
    @Expose
    @SerializedName("contentType")
    public String contentType;
    /**
     * A missing key leaves the Java default 0. getLimit replaces it with 200 rather than returning
     * it.
     */
    @Expose
    @SerializedName("limit")
    public int limit;
    @Expose
    @SerializedName("sortBy")
    public String sortBy;
    @Expose
    @SerializedName("sortDir")
    public String sortDir;
    @Expose
    @SerializedName("dataUrl")
    public String dataUrl;
    @Expose
    @SerializedName("dataUrlQueryString")
    public String dataUrlQueryString;
    /**
     * Nested object whose names and values arrays Gson fills. It is compared through
     * UrlQueryArgs.equals, that is, by array content.
     */
    @Expose
    @SerializedName("dataUrlQueryArgs")
    public UrlQueryArgs dataUrlQueryArgs;
    @Expose
    @SerializedName("extra")
    public Extra extra;
    public String sectionId;
    public String feedId;
    public boolean isNextPageAllowed;
    public String complexId;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Style getStyle() {
        return style;
    }

    public String getContentType() {
        return contentType;
    }

    public int getLimit() {
        // Zero or negative counts as no limit given. A missing key leaves 0 and yields 200, while
        // a limit of 50 yields 50.
        return limit > 0 ? limit : 200;
    }

    public String getSortBy() {
        return sortBy;
    }

    /**
     * Maps the sort name case-insensitively: "sortkey" or "SortKey" gives 1, "views" gives 2,
     * "comments" gives 3, and null, empty or any other name gives 0.
     */
    public int getIntSortBy() {

        if (TextUtils.isEmpty(sortBy)) return 0;

        if ("sortkey".equalsIgnoreCase(sortBy)) return 1;
        else if ("views".equalsIgnoreCase(sortBy)) return 2;
        else if ("comments".equalsIgnoreCase(sortBy)) return 3;
        return 0;
    }

    /**
     * Unlike getIntSortBy this needs no empty check, since equalsIgnoreCase(null) returns false.
     * "asc" in any case gives 1; null, "desc" or anything else gives 0.
     */
    public int getSortDir() {
        if ("asc".equalsIgnoreCase(sortDir)) return 1;
        return 0;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    public String getDataUrlQueryString(){
        return  dataUrlQueryString;
    }

    public UrlQueryArgs getDataUrlQueryArgs(){
        return dataUrlQueryArgs;
    }

    public Extra getExtra() {
        return extra;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getFeedId() {
        return feedId;
    }

    public String getComplexId() {
        return complexId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }

    public void setDataUrlQueryString(String dataUrlQueryString){
        this.dataUrlQueryString = dataUrlQueryString;
    }

    public void setUrlQueryArgs(UrlQueryArgs dataUrlQueryArgs) {
        this.dataUrlQueryArgs = dataUrlQueryArgs;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setComplexId(String complexId) {
        this.complexId = complexId;
    }

    public boolean isNextPageAllowed() {
        return isNextPageAllowed;
    }

    public void setNextPageAllowed(boolean nextPageAllowed) {
        isNextPageAllowed = nextPageAllowed;
    }

    /**
     * Cheap primitive checks run first, then every reference field null-safely, including the four
     * post-parse ones. So two blocks parsed from the same JSON stop being equal once they are
     * given, for example, different feed ids.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || Block.class != obj.getClass()) return false;

        Block block = (Block) obj;

        if (limit != block.limit) return false;
        if (isNextPageAllowed != block.isNextPageAllowed) return false;
        if (complexId != null ? !complexId.equals(block.complexId) : block.complexId != null)
            return false;
        if (sectionId != null ? !sectionId.equals(block.sectionId) : block.sectionId != null)
            return false;
        if (feedId != null ? !feedId.equals(block.feedId) : block.feedId != null) return false;
        if (id != null ? !id.equals(block.id) : block.id != null) return false;
        if (contentType != null ? !contentType.equals(block.contentType) : block.contentType != null)
            return false;
        if (dataUrlQueryArgs != null ? !dataUrlQueryArgs.equals(block.dataUrlQueryArgs) : block.dataUrlQueryArgs != null)
            return false;
        if (dataUrlQueryString != null ? !dataUrlQueryString.equals(block.dataUrlQueryString) : block.dataUrlQueryString != null)
            return false;
        if (dataUrl != null ? !dataUrl.equals(block.dataUrl) : block.dataUrl != null)
            return false;
        if (style != null ? !style.equals(block.style) : block.style != null) return false;
        if (sortBy != null ? !sortBy.equals(block.sortBy) : block.sortBy != null) return false;
        if (sortDir != null ? !sortDir.equals(block.sortDir) : block.sortDir != null) return false;
        if (title != null ? !title.equals(block.title) : block.title != null) return false;
        return extra != null ? extra.equals(block.extra) : block.extra == null;

    }

    @Override
    public int hashCode() {
        // Covers exactly the fields equals compares, so equal blocks hash alike. The boolean adds
        // 1 or 0 last.
        int result = complexId != null ? complexId.hashCode() : 0;
        result = 31 * result + (sectionId != null ? sectionId.hashCode() : 0);
        result = 31 * result + (feedId != null ? feedId.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + limit;
        result = 31 * result + (contentType != null ? contentType.hashCode() : 0);
        result = 31 * result + (dataUrlQueryArgs != null ? dataUrlQueryArgs.hashCode() : 0);
        result = 31 * result + (dataUrlQueryString != null ? dataUrlQueryString.hashCode() : 0);
        result = 31 * result + (dataUrl != null ? dataUrl.hashCode() : 0);
        result = 31 * result + (style != null ? style.hashCode() : 0);
        result = 31 * result + (sortBy != null ? sortBy.hashCode() : 0);
        result = 31 * result + (sortDir != null ? sortDir.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (extra != null ? extra.hashCode() : 0);
        result = 31 * result + (isNextPageAllowed ? 1 : 0);
        return result;
    }
}
