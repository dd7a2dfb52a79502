/*
 * Wraps a SimilarArticle through the shared base class, then sets mType to its simple class name
 * and reports its own type code.
 */
package ru.belrolia.reader4.data.article.body;

import ru.belrolia.reader4.relap.model.SimilarArticle;

public class RelapArticleItem extends BaseSimilarRelapItem
{
	public final static String TAG = RelapArticleItem.class.getSimpleName();

	public RelapArticleItem(SimilarArticle similarArticle)
	{
		super(similarArticle);
		mType = TAG;
	}

	@Override
	public int getIntType()
	{
		return 220;
	}
}
