/*
 * Holds a quoted text and its Author as a body item whose type string is set to quote and which
 * compares by value.
 */
package ru.belrolia.reader4.data.article.body;

import java.util.Objects;

import ru.belrolia.reader4.data.article.Author;

/**
 * Logic class for Quote
 */
public class QuoteItem extends BaseBodyItem
{
	/**
	 * Quote text
	 */
	public String mQuote;

	/**
	 * Author object
	 */
	public Author mAuthor;

	public QuoteItem()
	{
		super();
		mType = "quote";
	}

	/**
	 * @param quote  quote
	 * @param author author
	 */
	public QuoteItem(String quote, Author author)
	{
		// Chains to the no-argument constructor so mType is set before the fields are filled.
		this();
		mQuote = quote;
		mAuthor = author;
	}

	public String getQuote()
	{
		return mQuote;
	}

	public Author getAuthor()
	{
		return mAuthor;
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
		// Equality also depends on Author's own equals, so two quotes with the same text differ
		// when their Author objects are not equal.
		final QuoteItem quoteItem = (QuoteItem) o;
		return Objects.equals(mQuote, quoteItem.mQuote) &&
				Objects.equals(mAuthor, quoteItem.mAuthor);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(super.hashCode(), mQuote, mAuthor);
	}

	@Override
	public int getIntType()
	{
		return 90;
	}
}
