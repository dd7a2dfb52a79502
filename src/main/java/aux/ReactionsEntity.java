/*
 * Immutable value of one saved reaction row: every field is final and set once by the constructor,
 * and the getters only read them back. Equality and hashing cover all eight fields, id and
 * lastUpdate included. So two rows for the same article saved at different times, or with
 * different ids, are not equal.
 */
package aux;

import java.io.Serializable;
import java.util.Objects;

/**
 * A stored row of table reaction_data: the reactions of one article as last received, the type
 * this reader chose and when it was saved.
 */
public final class ReactionsEntity implements Serializable {
    /**
     * Boxed, so it may be null; equals treats two null ids as equal.
     */
    public final Long id;
    public final String complexArticleId;
    public final String articleId;
    public final String issuer;
    public final String articleUrl;
    /**
     * The reactions are stored as raw JSON text; nothing here parses them.
     */
    public final String reactionsJson;
    public final int selectedReactions;
    public final long lastUpdate;

    public ReactionsEntity(Long id, String complexArticleId, String articleId, String issuer,
                           String articleUrl, String reactionsJson, int selectedReactions, long lastUpdate) {
        this.id = id;
        this.complexArticleId = complexArticleId;
        this.articleId = articleId;
        this.issuer = issuer;
        this.articleUrl = articleUrl;
        this.reactionsJson = reactionsJson;
        this.selectedReactions = selectedReactions;
        this.lastUpdate = lastUpdate;
    }

    public Long getId() {
        return id;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getIssuer() {
        return issuer;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public String getReactionsJson() {
        return reactionsJson;
    }

    /** The reaction type this reader chose (0 = none). */
    public int getType() {
        return selectedReactions;
    }

    public long getTimestamp() {
        return lastUpdate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ReactionsEntity)) return false;
        ReactionsEntity that = (ReactionsEntity) o;
        // The two primitives are compared first, so a mismatch there returns before any string
        // comparison.
        return selectedReactions == that.selectedReactions && lastUpdate == that.lastUpdate
                && Objects.equals(id, that.id) && Objects.equals(complexArticleId, that.complexArticleId)
                && Objects.equals(articleId, that.articleId) && Objects.equals(issuer, that.issuer)
                && Objects.equals(articleUrl, that.articleUrl) && Objects.equals(reactionsJson, that.reactionsJson);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, keeping the two consistent.
        return Objects.hash(id, complexArticleId, articleId, issuer, articleUrl, reactionsJson, selectedReactions, lastUpdate);
    }
}
