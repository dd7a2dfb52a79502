/*
 * Gson-mapped bundle of optional settings referenced by Block.extra and Feed.extra: a test string,
 * nested relap, recommendation and version-support objects, a request limit, a display type, and
 * two flags. All eight fields take part in equals and hashCode through java.util.Objects.
 */
package ru.belrolia.reader4.data.hs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class Extra implements Serializable {

    public static final long serialVersionUID = -8897652545029263694L;

    @Expose
    @SerializedName("test")
    public String test;
    @Expose
    @SerializedName("relap")
    public RelapInfo relap;
    @Expose
    @SerializedName("recommendations")
    public Recommendations recommendations;
    /**
     * A missing key leaves 0. Unlike Block.getLimit, the getter passes that 0 through unchanged.
     */
    @Expose
    @SerializedName("articlesRequestLimit")
    public int articlesRequestLimit;
    @Expose
    @SerializedName("displayType")
    public String displayType;
    @Expose
    @SerializedName("isCustomizable")
    public boolean isCustomizable;
    /**
     * The JSON key "htmlads" maps to a field with a different name, so the key, not the field
     * name, is what the server data must contain.
     */
    @Expose
    @SerializedName("htmlads")
    public boolean isUseHtmlAds;
    /**
     * There is no setter for this field; it is filled by Gson or by writing the public field
     * directly.
     */
    @Expose
    @SerializedName("app_version_support")
    public VersionSupport versionSupport;

    public String getTest() {
        return test;
    }

    public RelapInfo getRelap() {
        return relap;
    }

    public Recommendations getRecommendations() {
        return recommendations;
    }

    public int getArticlesRequestLimit() {
        return articlesRequestLimit;
    }

    public String getDisplayType() {
        return displayType;
    }

    public boolean isCustomizable() {
        return isCustomizable;
    }

    public boolean isUseHtmlAds() {
        return isUseHtmlAds;
    }

    public void setArticlesRequestLimit(int articlesRequestLimit) {
        this.articlesRequestLimit = articlesRequestLimit;
    }

    public void setCustomizable(boolean customizable) {
        isCustomizable = customizable;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public void setRecommendations(Recommendations recommendations) {
        this.recommendations = recommendations;
    }

    public void setRelap(RelapInfo relap) {
        this.relap = relap;
    }

    public void setTest(String test) {
        this.test = test;
    }

    public VersionSupport getVersionSupport() {
        return versionSupport;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || Extra.class != obj.getClass()) return false;

        Extra extra = (Extra) obj;

        // Primitives are compared first, and Objects.equals treats two nulls as equal. The nested
        // objects are compared with their own equals methods.
        return articlesRequestLimit == extra.articlesRequestLimit && isCustomizable == extra.isCustomizable && isUseHtmlAds == extra.isUseHtmlAds && Objects.equals(test, extra.test) && Objects.equals(relap, extra.relap) && Objects.equals(recommendations, extra.recommendations) && Objects.equals(displayType, extra.displayType) && Objects.equals(versionSupport, extra.versionSupport);

    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the values into an array and applies Arrays.hashCode. The argument
        // order differs from equals, but both cover the same eight fields, so equal extras hash
        // alike.
        return Objects.hash(articlesRequestLimit, test, relap, recommendations, displayType, isCustomizable, isUseHtmlAds, versionSupport);
    }
}
