/*
 * Holds a single heading string as a body item, with mType set to its simple class name by both
 * constructors.
 */
package ru.belrolia.reader4.data.article.body;

public class TitleItem extends BaseBodyItem
{
	public final static String TAG = TitleItem.class.getSimpleName();

	public String mTitle;

	public TitleItem()
	{
		super();
		mType = TAG;
	}

	public TitleItem(String title)
	{
		this();
		this.mTitle = title;
	}

	public String getTitle()
	{
		return mTitle;
	}

	/**
	 * Compares only mTitle, null-safely, and through instanceof also accepts subclass instances;
	 * hashCode uses the same field.
	 */
	@Override
	public boolean equals(Object o) {
		if(this == o)
			return true;
		if(!(o instanceof TitleItem))
			return false;

		TitleItem titleItem = (TitleItem) o;
		boolean result = true;
		if(mTitle != null)
			result = mTitle.equals(titleItem.mTitle);
		else if(titleItem.mTitle != null)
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
		return 170;
	}
}
