/*
 * Holds the reaction counts of one article or comment as ReactionUnit entries, along with the id,
 * issuer and url that address them. It also keeps the ReactionsEntity the item was last stored as.
 * The unit list starts empty, and callers fill it through getReactionUnits. The id can be replaced
 * through setArticleId, while the issuer and url stay fixed.
 */
package ru.belrolia.reader4.data.article.body;

import java.util.ArrayList;
import java.util.Objects;

import aux.ReactionsEntity;
import ru.belrolia.reader4.data.reaction.ReactionUnit;

/**
 * The reactions block of an article (or of a comment, keyed by the comment id), with the stored
 * row it was last saved as.
 */
public class ReactionsBodyItem extends BaseBodyItem {
    public String articleId;
    public final String articleIssuer;
    public final String articleUrl;
    /**
     * The reference is final but the contents are not. equals compares the lists element by
     * element in order, so the same reactions in another order compare unequal.
     */
    public final ArrayList<ReactionUnit> reactionUnits = new ArrayList<>();
    public ReactionsEntity reactionsEntity;

    public ReactionsBodyItem(String articleId, String articleIssuer, String articleUrl) {
        // The type string is the class's simple name, "ReactionsBodyItem".
        mType = ReactionsBodyItem.class.getSimpleName();
        this.articleId = articleId;
        this.articleIssuer = articleIssuer;
        this.articleUrl = articleUrl;
    }

    @Override
    public int getIntType() {
        return 370;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleIssuer() {
        return articleIssuer;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public ArrayList<ReactionUnit> getReactionUnits() {
        return reactionUnits;
    }

    public ReactionsEntity getReactionsEntity() {
        return reactionsEntity;
    }

    public void setReactionsEntity(ReactionsEntity reactionsEntity) {
        this.reactionsEntity = reactionsEntity;
    }

    @Override
    public boolean equals(Object o) {
        // Every field counts, the mutable unit list and the stored entity included. Equality and
        // hash therefore change as reactions are counted or saved.
        if (!super.equals(o)) return false;
        ReactionsBodyItem that = (ReactionsBodyItem) o;
        return Objects.equals(articleId, that.articleId)
                && Objects.equals(articleIssuer, that.articleIssuer)
                && Objects.equals(articleUrl, that.articleUrl)
                && reactionUnits.equals(that.reactionUnits)
                && Objects.equals(reactionsEntity, that.reactionsEntity);
    }

    @Override
    public int hashCode() {
        return Objects.hash(articleId, articleIssuer, articleUrl, reactionUnits, reactionsEntity);
    }
}
