package ru.belrolia.reader4.data.article.body;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Logic class for Poll object
 */
public class Poll extends BaseBodyItem
{
	/**
	 * Poll id
	 */
	public String mId;

	/**
	 * Poll title
	 */
	public String mTitle;

	/**
	 * Article id
	 */
	public String mArticleId;

	/**
	 * Issuer
	 */
	public String mIssuer;

	public ArrayList<AnswerPoll> mAnswers;

	/**
	 * Cover image URL
	 */
	public String mCoverUrl;

	/**
	 * Background image URL
	 */
	public String mBgImageUrl;

	/**
	 * Included in equals and hashCode, so polls that differ only in timestamp are unequal.
	 */
	public long mTimestamp;

	public Poll()
	{
		super();
		mType = Poll.class.getSimpleName();
	}

	/**
	 * @param id          poll id
	 * @param name        poll title
	 * @param articleId   article id
	 * @param issuer      issuer
	 * @param answers     poll answers
	 * @param coverUrl    cover image url
	 * @param bgImageUrl  background image url
	 */
	public Poll(String id, String name, String articleId, String issuer, ArrayList<AnswerPoll> answers, String coverUrl, String bgImageUrl)
	{
		super();
		mType = Poll.class.getSimpleName();
		mId = id;
		mTitle = name;
		mArticleId = articleId;
		mIssuer = issuer;
		mAnswers = answers;
		mCoverUrl = coverUrl;
		mBgImageUrl = bgImageUrl;
	}

	public String getId()
	{
		return mId;
	}

	public String getTitle()
	{
		return mTitle;
	}

	public ArrayList<AnswerPoll> getAnswers()
	{
		return mAnswers;
	}

	/**
	 * Sum of votes over all answers, e.g. answers with 3, 5 and 0 votes give 8. Returns zero for
	 * an empty list. mAnswers must not be null.
	 */
	public int getTotalAnswers()
	{
		if (mAnswers.isEmpty())
			return 0;
		int total = 0;
		for (AnswerPoll item : mAnswers)
			total += item.getVotes();
		return total;
	}

	public String getCoverUrl()
	{
		return mCoverUrl;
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
		final Poll poll = (Poll)o;
		// mBgImageUrl takes no part in equality or hashing, so polls that differ only in
		// background image compare equal.
		return mTimestamp == poll.mTimestamp &&
				Objects.equals(mId, poll.mId) &&
				Objects.equals(mTitle, poll.mTitle) &&
				Objects.equals(mArticleId, poll.mArticleId) &&
				Objects.equals(mIssuer, poll.mIssuer) &&
				Objects.equals(mAnswers, poll.mAnswers) &&
				Objects.equals(mCoverUrl, poll.mCoverUrl);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(super.hashCode(), mId, mTitle, mArticleId, mIssuer, mAnswers, mCoverUrl, mTimestamp);
	}

	public String getIssuer()
	{
		return mIssuer;
	}

	public long getTimestamp()
	{
		return mTimestamp;
	}

	@Override
	public int getIntType()
	{
		return 280;
	}
}
