/*
 * Marks the place for an article's comments in the body, keyed by issuer and article id. It uses
 * the fixed code 400, and mType holds the class's simple name.
 */
package ru.belrolia.reader4.data.article.body;

public class CommentsBodyItem extends BaseBodyItem {

    public static final String TAG = CommentsBodyItem.class.getSimpleName();

    public String mArticleIssuer;
    public String mArticleId;

    public CommentsBodyItem() {
        mType = TAG;
    }

    /**
     * Calls this() first, so mType is set the same way as in the no-argument constructor.
     */
    public CommentsBodyItem(final String pArticleIssuer,
                            final String pArticleId) {
        this();
        mArticleIssuer = pArticleIssuer;
        mArticleId = pArticleId;
    }

    @Override
    public int getIntType() {
        return 400;
    }

    @Override
    public boolean equals(Object pO) {
        if (this == pO) {
            return true;
        }
        // instanceof also accepts subclasses, and only mArticleId is compared, so items with the
        // same id but different issuers are equal. mArticleId must be non-null on the receiver.
        if (!(pO instanceof CommentsBodyItem)) {
            return false;
        }

        final CommentsBodyItem ci = (CommentsBodyItem) pO;
        return mArticleId.equals(ci.mArticleId);
    }

    @Override
    public int hashCode() {
        // Requires mArticleId to be non-null, otherwise a NullPointerException is thrown.
        return mArticleId.hashCode();
    }

    public String getArticleId() {
        return mArticleId;
    }

    public String getArticleIssuer() {
        return mArticleIssuer;
    }
}
