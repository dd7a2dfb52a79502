/*
 * Wraps a SimilarArticle through the shared base class and differs from it only in the fixed type
 * code it reports.
 */
package ru.belrolia.reader4.data.article.body;

import ru.belrolia.reader4.relap.model.SimilarArticle;

public class RelapAdsItem extends BaseSimilarRelapItem
{
	public final static String TAG = RelapAdsItem.class.getSimpleName();

	public RelapAdsItem(SimilarArticle similarArticle)
	{
		super(similarArticle);
	}

	@Override
	public int getIntType()
	{
		return 210;
	}
}
