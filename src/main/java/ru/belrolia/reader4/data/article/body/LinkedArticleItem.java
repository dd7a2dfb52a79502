/*
 * Holds one linked article as a body item: an id, issuer, title, URL and publication time, plus
 * two display flags. It is filled either field by field or copied from an ArticleShort, and
 * compares by value over all of these, including the flags and the inherited state.
 */
package ru.belrolia.reader4.data.article.body;

import java.util.Objects;

import ru.belrolia.reader4.data.article.ArticleShort;

public class LinkedArticleItem extends BaseBodyItem
{
	/**
	 * Both flags start false in every constructor and change only through their setters or direct
	 * field writes.
	 */
	public boolean       mIsShowReadAlso;
	public boolean       mIsShowTopMargin;

	public String mId;
	public String mIssuer;
	public String mTitle;
	public String mUrl;
	public long   mPublishedAt;

	public LinkedArticleItem()
	{
		super();
	}

	public LinkedArticleItem(String id, String issuer, String title, String url, long publishedAt)
	{
		mId = id;
		mIssuer = issuer;
		mTitle = title;
		mUrl = url;
		mPublishedAt = publishedAt;
	}

	/**
	 * Copies the five values read from articleShort once, so later changes to articleShort are not
	 * seen here; a null argument throws NullPointerException on the first getter call.
	 */
	public LinkedArticleItem(ArticleShort articleShort)
	{
		mId = articleShort.getId();
		mIssuer = articleShort.getIssuer();
		mTitle = articleShort.getTitle();
		mUrl = articleShort.getUrl();
		mPublishedAt = articleShort.getPublishedAt();
	}

	public String getLinkedArticleId()
	{
		return mId;
	}

	public void setId(final String id)
	{
		mId = id;
	}

	public String getLinkedArticleIssuer()
	{
		return mIssuer;
	}

	public void setIssuer(final String issuer)
	{
		mIssuer = issuer;
	}

	public String getLinkedArticleTitle()
	{
		return mTitle;
	}

	public void setTitle(final String title)
	{
		mTitle = title;
	}

	public boolean isShowReadAlso()
	{
		return mIsShowReadAlso;
	}

	public void setShowReadAlso(final boolean showReadAlso)
	{
		mIsShowReadAlso = showReadAlso;
	}

	public boolean isShowTopMargin()
	{
		return mIsShowTopMargin;
	}

	public void setShowTopMargin(final boolean showTopMargin)
	{
		mIsShowTopMargin = showTopMargin;
	}

	public long getPublishedAt()
	{
		return mPublishedAt;
	}

	public String getUrl()
	{
		return mUrl;
	}

	public void setUrl(final String url)
	{
		mUrl = url;
	}

	@Override
	public int getIntType()
	{
		return 20;
	}

	/**
	 * Equal only for the exact same class with equal inherited state and equal fields, so the same
	 * article shown with a different top-margin flag is not equal.
	 */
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
		final LinkedArticleItem that = (LinkedArticleItem) o;
		return mIsShowReadAlso == that.mIsShowReadAlso &&
				mIsShowTopMargin == that.mIsShowTopMargin &&
				mPublishedAt == that.mPublishedAt &&
				Objects.equals(mId, that.mId) &&
				Objects.equals(mIssuer, that.mIssuer) &&
				Objects.equals(mTitle, that.mTitle) &&
				Objects.equals(mUrl, that.mUrl);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(super.hashCode(), mId, mIssuer, mTitle, mUrl, mIsShowReadAlso, mIsShowTopMargin, mPublishedAt);
	}
}
