/*
 * Holds a parsed handshake payload. Gson maps each JSON key named in @SerializedName onto a public
 * field, and nested objects such as sources, sections, extra and ad fill in the same parse. Fields
 * can be read directly or through the getters, and written through the setters, with no validation
 * or copying here. equals and hashCode cover the same twelve fields, so instances that compare
 * equal always hash alike.
 */
package ru.belrolia.reader4.data.hs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import ru.belrolia.reader4.data.general.UrlQueryArgs;

public class Handshake implements Serializable {

    /**
     * Fixed Java serialization identifier; keeping it unchanged lets previously written instances
     * be read back, while changing it makes reading them fail with InvalidClassException.
     */
    public static final long serialVersionUID = -12193244811623993L;

    @Expose
    @SerializedName("context")
    public UrlQueryArgs context = null;
    /**
     * Stored separately from updatedAtIso8601; nothing here keeps the numeric and string forms in
     * step.
     */
    @Expose
    @SerializedName("updatedAt")
    public int updatedAt = 0;
    @Expose
    @SerializedName("updatedAtIso8601")
    public String updatedAtIso8601 = null;
    @Expose
    @SerializedName("updateUrlQueryArgs")
    public UrlQueryArgs updateUrlQueryArgs = null;
    @Expose
    @SerializedName("updateUrl")
    public String updateUrl = null;
    @Expose
    @SerializedName("fullUpdateUrl")
    public String fullUpdateUrl = null;
    @Expose
    @SerializedName("version")
    public String version = null;
    @Expose
    @SerializedName("issuer")
    public String issuer = null;
    @Expose
    @SerializedName("sources")
    public Sources sources = null;
    /**
     * Declared as ArrayList, so getSections and setSections expose and take that concrete type.
     */
    @Expose
    @SerializedName("sections")
    public ArrayList<Section> sections = null;
    @Expose
    @SerializedName("extra")
    public Extra extra = null;
    @Expose
    @SerializedName("ad")
    public Ad ad = null;

    /**
     * Gson builds instances through this no-argument constructor, so any key missing from the JSON
     * keeps its field initializer of null or 0.
     */
    public Handshake() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Comparing exact classes rather than using instanceof means a subclass instance never
        // equals a Handshake, which keeps equals symmetric.
        if (obj == null || Handshake.class != obj.getClass()) return false;

        Handshake handshake = (Handshake) obj;

        // The primitive is checked first; each reference field after it uses the null-safe
        // pattern, where two nulls count as equal and null against non-null does not.
        if (updatedAt != handshake.updatedAt) return false;
        if (context != null ? !context.equals(handshake.context) : handshake.context != null)
            return false;
        if (updatedAtIso8601 != null ? !updatedAtIso8601.equals(handshake.updatedAtIso8601) :
                handshake.updatedAtIso8601 != null)
            return false;
        if (updateUrlQueryArgs != null ? !updateUrlQueryArgs.equals(handshake.updateUrlQueryArgs) :
                handshake.updateUrlQueryArgs != null)
            return false;
        if (updateUrl != null ? !updateUrl.equals(handshake.updateUrl) :
                handshake.updateUrl != null)
            return false;
        if (fullUpdateUrl != null ? !fullUpdateUrl.equals(handshake.fullUpdateUrl) :
                handshake.fullUpdateUrl != null)
            return false;
        if (version != null ? !version.equals(handshake.version) :
                handshake.version != null)
            return false;
        if (issuer != null ? !issuer.equals(handshake.issuer) : handshake.issuer != null)
            return false;
        if (sources != null ? !sources.equals(handshake.sources) : handshake.sources != null)
            return false;
        if (extra != null ? !extra.equals(handshake.extra) :
                handshake.extra != null)
            return false;
        if (ad != null ? !ad.equals(handshake.ad) :
                handshake.ad != null)
            return false;
        // ArrayList.equals compares element by element through Section.equals, so the same
        // sections in a different order make two handshakes unequal.
        return sections != null ? sections.equals(handshake.sections) :
                handshake.sections == null;
    }

    public Ad getAd() {
        return ad;
    }

    public UrlQueryArgs getContext() {
        return context;
    }

    public Extra getExtra() {
        return extra;
    }

    public String getFullUpdateUrl() {
        return fullUpdateUrl;
    }

    public String getIssuer() {
        return issuer;
    }

    public ArrayList<Section> getSections() {
        return sections;
    }

    public Sources getSources() {
        return sources;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public UrlQueryArgs getUpdateUrlQueryArgs() {
        return updateUrlQueryArgs;
    }

    public int getUpdatedAt() {
        return updatedAt;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public int hashCode() {
        // Folds the fields in with the multiply-by-31 scheme, where a null adds 0 and int overflow
        // wraps. For example, with every reference null and updatedAt 5, the result is 5
        // multiplied by 31 ten times, wrapped to 32 bits.
        int result = context != null ? context.hashCode() : 0;
        result = 31 * result + updatedAt;
        result = 31 * result + (updatedAtIso8601 != null ? updatedAtIso8601.hashCode() : 0);
        result = 31 * result + (updateUrlQueryArgs != null ? updateUrlQueryArgs.hashCode() : 0);
        result = 31 * result + (updateUrl != null ? updateUrl.hashCode() : 0);
        result = 31 * result + (fullUpdateUrl != null ? fullUpdateUrl.hashCode() : 0);
        result = 31 * result + (version != null ? version.hashCode() : 0);
        result = 31 * result + (issuer != null ? issuer.hashCode() : 0);
        result = 31 * result + (sources != null ? sources.hashCode() : 0);
        result = 31 * result + (extra != null ? extra.hashCode() : 0);
        result = 31 * result + (ad != null ? ad.hashCode() : 0);
        return 31 * result + (sections != null ? sections.hashCode() : 0);
    }

    public void setAd(Ad ad) {
        this.ad = ad;
    }

    public void setContext(UrlQueryArgs context) {
        this.context = context;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public void setFullUpdateUrl(String fullUpdateUrl) {
        this.fullUpdateUrl = fullUpdateUrl;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public void setSections(ArrayList<Section> sections) {
        this.sections = sections;
    }

    public void setSources(Sources sources) {
        this.sources = sources;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public void setUpdatedAt(int updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Sets updateUrlQueryArgs; no setter carries the field's full name.
     */
    public void setUrlQueryArgs(UrlQueryArgs updateUrlQueryArgs) {
        this.updateUrlQueryArgs = updateUrlQueryArgs;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
