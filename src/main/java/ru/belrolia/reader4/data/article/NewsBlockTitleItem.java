/*
 * Wraps a single fixed title as a list entry that equals and hashes by that title alone.
 */
package ru.belrolia.reader4.data.article;

public class NewsBlockTitleItem implements IArticle {

    public static final String TAG = "NewsBlockTitleItem";

    public final String mTitle;

    public NewsBlockTitleItem(final String title) {
        mTitle = title;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || NewsBlockTitleItem.class != o.getClass()) return false;
        final NewsBlockTitleItem item = (NewsBlockTitleItem) o;
        // Calls methods on mTitle, so the title passed to the constructor must not be null.
        return mTitle.equals(item.mTitle);
    }

    @Override
    public int hashCode() {
        return mTitle.hashCode();
    }

    public String getTitle() {
        return mTitle;
    }
}
