/*
 * Holds a heading for a block of related articles with a fixed default title; the two-argument
 * form also stores an article id and URL and marks itself filled.
 */
package ru.belrolia.reader4.data.article.body;

public class RelapTitleItem extends BaseBodyItem
{
    public final static String TAG = RelapTitleItem.class.getSimpleName();

    public boolean isFilled;
    public String mTitle;
    public String mUrl;
    public String mArticleId;

    public RelapTitleItem()
    {
        super();
        mType = TAG;
        // Every instance starts with this title, so unless mTitle is written later, all of them
        // compare equal.
        this.mTitle = "Популярные статьи";
    }

    public RelapTitleItem(String articleId, String url) {
        this();
        mUrl = url;
        mArticleId = articleId;
        setFilled(true);
    }

    public String getArticleId()
    {
        return mArticleId;
    }

    public String getTitle()
    {
		return mTitle;
	}

    public boolean isFilled() {
        return isFilled;
    }

    public String getUrl()
    {
        return mUrl;
    }

    public void setFilled(boolean filled) {
        isFilled = filled;
    }

    /**
     * Compares only mTitle, null-safely, and accepts subclasses through instanceof; id, URL and
     * the filled flag are ignored, so a filled and an empty heading with the default title are
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof RelapTitleItem))
            return false;

        RelapTitleItem titleItem = (RelapTitleItem) o;
        boolean result = true;
        if (mTitle != null)
            result = mTitle.equals(titleItem.mTitle);
        else if (titleItem.mTitle != null)
            result = false;
        return result;
    }

    @Override
    public int hashCode() {
        return mTitle != null ? mTitle.hashCode() : 0;
    }

	@Override
	public int getIntType()
	{
		return 200;
	}
}
