/*
 * Top-level response, mapped by Gson, holding a list of recommendations and a view pixel string.
 */
package ru.belrolia.reader4.data.article;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class EngageyaResponse implements Serializable {

    public static final long serialVersionUID = -12193244811623998L;

    @SerializedName("recs")
    @Expose
    public ArrayList<EngageyaRecommendation> recs;
    @SerializedName("viewPxl")
    @Expose
    public String viewPxl;

    public ArrayList<EngageyaRecommendation> getRecs() {
        return recs;
    }

    public String getViewPxl() {
        return viewPxl;
    }

    @Override
    public int hashCode() {
        // The hash depends only on the recommendation list, so viewPxl never affects it; a null
        // list hashes to 0.
        return recs == null ? 0 : recs.hashCode();
    }
}
