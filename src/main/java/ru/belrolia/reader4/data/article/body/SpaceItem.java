/*
 * Represents an empty gap as a body item that also implements IArticle, stamped at creation with
 * System.nanoTime so separately created gaps are told apart by equals.
 */
package ru.belrolia.reader4.data.article.body;

import ru.belrolia.reader4.data.article.IArticle;

/**
 * Logic class for Space
 */
public class SpaceItem extends BaseBodyItem implements IArticle
{
	public final static String TAG = SpaceItem.class.getSimpleName();
	
	/**
	 * Creation nano time, distinguishes otherwise equal space objects
	 */
	public long nanoTime;

	public SpaceItem()
	{
		super();
		mType = TAG;
		nanoTime = System.nanoTime();
	}

	public long getNanoTime()
	{
		return nanoTime;
	}

	@Override
	public boolean equals(final Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (o == null || getClass() != o.getClass())
		{
			return false;
		}
		if (!super.equals(o))
		{
			return false;
		}
		final SpaceItem that = (SpaceItem) o;
		return nanoTime == that.nanoTime;
	}

	@Override
	public int hashCode()
	{
		int result = super.hashCode();
		// Folds the 64-bit nanoTime into 32 bits by XOR of its high and low halves, as
		// Long.hashCode does, matching equals, which compares nanoTime.
		result = 31 * result + (int) (nanoTime ^ (nanoTime >>> 32));
		return result;
	}

	@Override
	public int getIntType()
	{
		return 160;
	}

}
