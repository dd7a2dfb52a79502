/*
 * Holds the outcome of a recommendations request as a value object: a success flag, a view pixel
 * string and a list of recommendations, all set by the constructor and readable through getters or
 * public fields.
 */
package ru.belrolia.reader4.event.article;

import java.util.ArrayList;

import ru.belrolia.reader4.data.article.EngageyaRecommendation;
import ru.belrolia.reader4.event.BaseEvent;

public class EngageyaRecommendationsResult extends BaseEvent {
    public boolean isSuccessful;
    public String viewPxl;
    /**
     * The list reference is stored as passed, so later changes to that list by the sender are
     * visible here.
     */
    public ArrayList<EngageyaRecommendation> recs;

    public EngageyaRecommendationsResult(boolean isSuccessful, String viewPxl, ArrayList<EngageyaRecommendation> recs) {
        this.isSuccessful = isSuccessful;
        this.viewPxl = viewPxl;
        this.recs = recs;
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }

    public ArrayList<EngageyaRecommendation> getRecs() {
        return recs;
    }

    public String getViewPxl() {
        return viewPxl;
    }
}
