/*
 * Wraps one SimilarArticle as a body item, along with two flags, theFirstOne and theLastOne, that
 * callers set after construction. mType is not set here and stays null, so the inherited
 * getIntType yields 0 and the base equality compares null with null.
 */
package ru.belrolia.reader4.data.article.body;

import ru.belrolia.reader4.relap.model.SimilarArticle;

public class BaseSimilarRelapItem extends BaseBodyItem {

    public static final long serialVersionUID = 1589424041078563881L;

    public final SimilarArticle mSimilarArticle;

    public boolean               theLastOne;
    public boolean               theFirstOne;

    /**
     * The article must be non-null, because equals and hashCode call its methods directly.
     */
    public BaseSimilarRelapItem(final SimilarArticle pSimilarArticle) {
        mSimilarArticle = pSimilarArticle;
    }

    @Override
    public boolean equals(final Object pO) {
        if (this == pO) {
            return true;
        }
        if (pO == null || getClass() != pO.getClass()) {
            return false;
        }
        if (!super.equals(pO)) {
            return false;
        }

        final BaseSimilarRelapItem that = (BaseSimilarRelapItem) pO;

        // The flags take part in equality, so the same article with different flags gives unequal
        // items.
        if (theLastOne != that.theLastOne) {
            return false;
        }
        if (theFirstOne != that.theFirstOne) {
            return false;
        }
        return mSimilarArticle.equals(that.mSimilarArticle);

    }

    @Override
    public int hashCode() {
        // Combines the base hash, the article hash and the two flags with the multiplier 31,
        // matching the fields that equals compares. Changing a flag while the item sits in a
        // hash-based collection leaves it under the wrong hash.
        int result = super.hashCode();
        result = 31 * result + mSimilarArticle.hashCode();
        result = 31 * result + (theLastOne ? 1 : 0);
        result = 31 * result + (theFirstOne ? 1 : 0);
        return result;
    }

    public SimilarArticle getSimilarArticle() {
        return mSimilarArticle;
    }

    public boolean isTheFirstOne() {
        return theFirstOne;
    }

    public boolean isTheLastOne() {
        return theLastOne;
    }

    public void setTheFirstOne(final boolean pTheFirstOne) {
        theFirstOne = pTheFirstOne;
    }

    public void setTheLastOne(final boolean pTheLastOne) {
        theLastOne = pTheLastOne;
    }
}
