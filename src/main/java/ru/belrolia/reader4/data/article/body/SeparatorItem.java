/*
 * Marks a break in a list by a publication time and a label, with its type string set to the
 * class's simple name and value equality over both fields plus the inherited state.
 */
package ru.belrolia.reader4.data.article.body;

import java.util.Objects;

public class SeparatorItem extends BaseBodyItem
{
	public final static String TAG = SeparatorItem.class.getSimpleName();

	public long   mPublishedAt;
	public String mLabel;

	public SeparatorItem()
	{
		super();
		mType = TAG;
	}

	public SeparatorItem(long publishedAt, String label)
	{
		// Calls the no-argument constructor first so mType is set in both constructors.
		this();
		mPublishedAt = publishedAt;
		mLabel = label;
	}

	public long getPublishedAt()
	{
		return mPublishedAt;
	}

	public String getLabel()
	{
		return mLabel;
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
		final SeparatorItem that = (SeparatorItem) o;
		return mPublishedAt == that.mPublishedAt &&
				Objects.equals(mLabel, that.mLabel);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(super.hashCode(), mPublishedAt, mLabel);
	}

	@Override
	public int getIntType()
	{
		return 180;
	}

}
