/*
 * Holds one immutable set of analytics event parameters, filled from a mutable Builder whose
 * public fields and chained setters are read once in the constructor. The constructor fills
 * defaults for edition and module and copies the other eight fields as given, possibly null. toMap
 * and toBundle export the same keys: edition and module always, and each other field only when it
 * is non-empty. equals and hashCode cover all ten fields, so two instances built from the same
 * values are equal and hash alike.
 */
package aux;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Objects;

public class Analytics {
    public final String edition;
    public final String module;
    public final String section;
    public final String feed;
    public final String articleId;
    public final String issuerMediaId;
    public final String screen;
    public final String query;
    public final String label;
    public final String articleType;

    /**
     * The builder must be non-null. Its fields are read once here, so later changes to the builder
     * do not reach this instance. An empty builder edition is kept as is, because only null
     * triggers the fallback.
     */
    public Analytics(Builder builder) {
        // Without an explicit edition, use the stored one, or "ru-ru" when none is stored
        if (builder.edition == null) {
            String storedEdition = EditionHelper.getEdition();
            this.edition = !TextUtils.isEmpty(storedEdition) ? storedEdition : "ru-ru";
        } else {
            this.edition = builder.edition;
        }

        // Only null falls back to "app"; an empty module string is kept and exported as an empty
        // value.
        this.module = builder.module == null ? "app" : builder.module;
        this.section = builder.section;
        this.feed = builder.feed;
        this.articleId = builder.articleId;
        this.issuerMediaId = builder.issuerMediaId;
        this.screen = builder.screen;
        this.query = builder.query;
        this.label = builder.label;
        this.articleType = builder.articleType;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes instead of using instanceof means a subclass instance never
        // equals a plain Analytics.
        if (o == null || Analytics.class != o.getClass()) {
            return false;
        }
        Analytics analytics = (Analytics) o;
        return Objects.equals(edition, analytics.edition) &&
                Objects.equals(module, analytics.module) &&
                Objects.equals(section, analytics.section) &&
                Objects.equals(feed, analytics.feed) &&
                Objects.equals(articleId, analytics.articleId) &&
                Objects.equals(issuerMediaId, analytics.issuerMediaId) &&
                Objects.equals(screen, analytics.screen) &&
                Objects.equals(query, analytics.query) &&
                Objects.equals(label, analytics.label) &&
                Objects.equals(articleType, analytics.articleType);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields compared in equals, which keeps equal objects at equal hashes;
        // Objects.hash accepts null entries.
        return Objects
                .hash(edition, module, section, feed, articleId, issuerMediaId, screen,
                        query, label, articleType);
    }

    /**
     * Builds a new map on each call. For example, a builder with only setQuery("x") and no stored
     * edition yields edition=ru-ru, module=app, query=x. Multi-word fields use snake_case keys
     * such as article_id.
     */
    public HashMap<String, String> toMap() {
        HashMap<String, String> params = new HashMap<>();
        params.put("edition", edition);
        params.put("module", module);
        if (!TextUtils.isEmpty(section)) {
            params.put("section", section);
        }
        if (!TextUtils.isEmpty(feed)) {
            params.put("feed", feed);
        }
        if (!TextUtils.isEmpty(articleId)) {
            params.put("article_id", articleId);
        }
        if (!TextUtils.isEmpty(issuerMediaId)) {
            params.put("issuer_media_id", issuerMediaId);
        }
        if (!TextUtils.isEmpty(screen)) {
            params.put("screen", screen);
        }
        if (!TextUtils.isEmpty(query)) {
            params.put("query", query);
        }
        if (!TextUtils.isEmpty(label)) {
            params.put("label", label);
        }
        if (!TextUtils.isEmpty(articleType)) {
            params.put("article_type", articleType);
        }
        return params;
    }

    /**
     * Mirrors toMap key for key, so a new field must be added to both methods to keep the two
     * exports in step.
     */
    public Bundle toBundle() {
        final Bundle bundle = new Bundle();
        bundle.putString("edition", edition);
        bundle.putString("module", module);
        if (!TextUtils.isEmpty(section)) {
            bundle.putString("section", section);
        }
        if (!TextUtils.isEmpty(feed)) {
            bundle.putString("feed", feed);
        }
        if (!TextUtils.isEmpty(articleId)) {
            bundle.putString("article_id", articleId);
        }
        if (!TextUtils.isEmpty(issuerMediaId)) {
            bundle.putString("issuer_media_id", issuerMediaId);
        }
        if (!TextUtils.isEmpty(screen)) {
            bundle.putString("screen", screen);
        }
        if (!TextUtils.isEmpty(query)) {
            bundle.putString("query", query);
        }
        if (!TextUtils.isEmpty(label)) {
            bundle.putString("label", label);
        }
        if (!TextUtils.isEmpty(articleType)) {
            bundle.putString("article_type", articleType);
        }
        return bundle;
    }

    /**
     * The fields are public, so callers can assign them directly and skip the lowercasing done in
     * setArticleType. Edition and module have no setter and can only be set that way.
     */
    public static class Builder {
        public String feed;
        public String section;
        public String articleId;
        public String edition;
        public String module;
        public String issuerMediaId;
        public String screen;
        public String query;
        public String label;
        public String articleType;

        /**
         * Each call creates a new instance from the current field values, so one builder can
         * produce several events.
         */
        public Analytics build() {
            return new Analytics(this);
        }

        public Builder setFeed(String feed) {
            this.feed = feed;
            return this;
        }

        public Builder setArticleId(String articleId) {
            this.articleId = articleId;
            return this;
        }

        public Builder setIssuerMediaId(String issuerMediaId) {
            this.issuerMediaId = issuerMediaId;
            return this;
        }

        public Builder setScreen(String screen) {
            this.screen = screen;
            return this;
        }

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        /**
         * Has the same effect as setLabel.
         */
        public Builder setLabelAlt(String label) {
            this.label = label;
            return this;
        }

        public Builder setArticleType(String articleType) {
            // Null or empty input leaves any earlier value in place instead of clearing it:
            // setArticleType("Video") followed by setArticleType("") keeps "video". The
            // lowercasing uses the default locale.
            if (TextUtils.isEmpty(articleType)) {
                return this;
            }
            this.articleType = articleType.toLowerCase();
            return this;
        }

        public Builder setSection(String section) {
            this.section = section;
            return this;
        }

        /**
         * Overwrites any section set earlier, as does useFavoritesSection; whichever section call
         * comes last wins.
         */
        public Builder useSearchSection() {
            this.section = "search";
            return this;
        }

        public Builder useFavoritesSection() {
            this.section = "favorites";
            return this;
        }
    }
}
