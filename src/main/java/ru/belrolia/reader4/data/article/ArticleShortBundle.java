/*
 * Groups article summaries under one optional Block so they can be handled as a single IArticle
 * entry. Articles are appended in order with addToBundle.
 */
package ru.belrolia.reader4.data.article;

import java.util.ArrayList;
import java.util.Objects;

import ru.belrolia.reader4.data.hs.Block;

public class ArticleShortBundle implements IArticle {

    public ArrayList<ArticleShort> mBundle;
    public Block mBlock;

    /**
     * Starts with an empty list so addToBundle works at once. After setBundle(null), later
     * addToBundle calls would throw.
     */
    public ArticleShortBundle() {
        mBundle = new ArrayList<>();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ArticleShortBundle.class != o.getClass()) return false;
        ArticleShortBundle bundle = (ArticleShortBundle) o;
        // List comparison depends on order, so the same articles in a different order are not
        // equal.
        return Objects.equals(mBundle, bundle.mBundle) &&
                Objects.equals(mBlock, bundle.mBlock);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mBundle, mBlock);
    }

    public void addToBundle(ArticleShort articleShort) {
        this.mBundle.add(articleShort);
    }

    public ArrayList<ArticleShort> getBundle() {
        return mBundle;
    }

    public void setBundle(ArrayList<ArticleShort> bundle) {
        mBundle = bundle;
    }

    public Block getBlock() {
        return mBlock;
    }

    public void setBlock(Block block) {
        mBlock = block;
    }
}
