/*
 * Holds one recommendation that Gson parses from JSON. @SerializedName binds each field to its
 * JSON key, and @Expose marks it for Gson instances that include only exposed fields.
 */
package ru.belrolia.reader4.data.article;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class EngageyaRecommendation implements Serializable {
    
    /**
     * Fixed so that Java serialization of stored instances stays compatible as long as the class
     * shape is unchanged.
     */
    public static final long serialVersionUID = -12193244811623978L;

    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("displayName")
    @Expose
    public String displayName;
    /**
     * The JSON key is thumbnail_path but the field name is camel-case; only this annotation links
     * the two.
     */
    @SerializedName("thumbnail_path")
    @Expose
    public String thumbnailPath;
    @SerializedName("clickUrl")
    @Expose
    public String clickUrl;
    @SerializedName("impressionUrls")
    @Expose
    public ArrayList<String> impressionUrls;

    public String getTitle() {
        return title;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public ArrayList<String> getImpressionUrls() {
        return impressionUrls;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier combination in which each null field adds 0. Example: with only title
        // "a" set the start value is 97, and multiplying by 31 four times gives 89581537.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        result = 31 * result + (thumbnailPath != null ? thumbnailPath.hashCode() : 0);
        result = 31 * result + (clickUrl != null ? clickUrl.hashCode() : 0);
        result = 31 * result + (impressionUrls != null ? impressionUrls.hashCode() : 0);

        return result;
    }
}
