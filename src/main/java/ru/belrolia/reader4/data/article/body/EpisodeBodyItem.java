/*
 * Holds a podcast episode that sits as one block of an article body. The identifying and
 * descriptive strings and the duration are fixed at construction. The poster's url, size and
 * pointer type stay unset until the PosterHolder setters fill them in. The type string is the
 * class's simple name, and the adapter's view type is 420.
 */
package ru.belrolia.reader4.data.article.body;

import java.util.Objects;

import aux.PosterHolder;

/**
 * A podcast episode embedded in an article ("podcast-episode"); its poster comes from PosterParser.
 */
public class EpisodeBodyItem extends BaseBodyItem implements PosterHolder {
    public final String id;
    public final String podcastId;
    public final String title;
    public final String description;
    public final String url;
    public final String sourceUrl;
    public final String issuer;
    /**
     * Boxed, so an episode may have no duration (null). Objects.equals and Objects.hash both
     * accept that.
     */
    public final Long duration;
    public String posterUrl;
    public int posterWidth;
    public int posterHeight;
    /**
     * Set only through the PosterHolder setter and has no getter here, yet it still takes part in
     * equals and hashCode.
     */
    public int posterPointerType;

    public EpisodeBodyItem(String id, String podcastId, String title, String description, String url,
                           String sourceUrl, String issuer, Long duration) {
        // The type string is "EpisodeBodyItem", taken from the class name rather than written as a
        // literal.
        mType = EpisodeBodyItem.class.getSimpleName();
        this.id = id;
        this.podcastId = podcastId;
        this.title = title;
        this.description = description;
        this.url = url;
        this.sourceUrl = sourceUrl;
        this.issuer = issuer;
        this.duration = duration;
    }

    @Override
    public int getIntType() {
        return 420;
    }

    public String getId() {
        return id;
    }

    public String getPodcastId() {
        return podcastId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getIssuer() {
        return issuer;
    }

    public Long getDuration() {
        return duration;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public int getPosterWidth() {
        return posterWidth;
    }

    public int getPosterHeight() {
        return posterHeight;
    }

    @Override
    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    @Override
    public void setPosterWidth(int posterWidth) {
        this.posterWidth = posterWidth;
    }

    @Override
    public void setPosterHeight(int posterHeight) {
        this.posterHeight = posterHeight;
    }

    @Override
    public void setPosterPointerType(int posterPointerType) {
        this.posterPointerType = posterPointerType;
    }

    @Override
    public boolean equals(Object o) {
        // The cast below runs only after super.equals has returned true, so it depends on that
        // check ruling out objects of other classes.
        if (!super.equals(o)) return false;
        EpisodeBodyItem that = (EpisodeBodyItem) o;
        // The poster fields count too, so the same episode compares unequal before and after its
        // poster has been set.
        return posterWidth == that.posterWidth && posterHeight == that.posterHeight
                && posterPointerType == that.posterPointerType && Objects.equals(id, that.id)
                && Objects.equals(podcastId, that.podcastId) && Objects.equals(title, that.title)
                && Objects.equals(description, that.description) && Objects.equals(url, that.url)
                && Objects.equals(sourceUrl, that.sourceUrl) && Objects.equals(issuer, that.issuer)
                && Objects.equals(duration, that.duration) && Objects.equals(posterUrl, that.posterUrl);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields compared in equals, so items that compare equal share a hash.
        return Objects.hash(id, podcastId, title, description, url, sourceUrl, issuer, duration, posterUrl,
                posterWidth, posterHeight, posterPointerType);
    }
}
