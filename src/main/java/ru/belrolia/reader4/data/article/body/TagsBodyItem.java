/*
 * Collects tags in order and, on request, packs them into rows whose length is capped by a
 * character budget. Tags must be added before setupTagRows, since only tags already in
 * originalTags are placed; getTagRows returns the rows built so far.
 */
package ru.belrolia.reader4.data.article.body;

import aux.ScreenUtils;

import java.util.ArrayList;
import java.util.Objects;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.TagItem;
import ru.belrolia.reader4.data.article.TagRow;

public class TagsBodyItem extends BaseBodyItem
{
	public static final long serialVersionUID = 8278840453102595676L;
	public static final int  MAX_LEN          = 20;

	public ArrayList<TagRow> tagRows;
	public ArrayList<TagItem> originalTags;

	public TagsBodyItem()
	{
		super();
		mType = TagsBodyItem.class.getSimpleName();
		tagRows = new ArrayList<>();
		originalTags = new ArrayList<>();
	}

	public void addTag(TagItem tag)
	{
		originalTags.add(tag);
	}

	public ArrayList<TagRow> getTagRows()
	{
		return tagRows;
	}

	public boolean hasOriginalTags()
	{
		return !originalTags.isEmpty();
	}

	/**
	 * tagRows is appended to, not cleared, so each call places every original tag again.
	 */
	public void setupTagRows()
	{
		// The limit is 20 on phones and 30 otherwise.
		int maxSymbols = ScreenUtils.isPhone()? MAX_LEN : MAX_LEN + 10;
		// A setting of 0, the default, keeps the fixed limit; a positive value divides the screen
		// width, and the result replaces the limit only when larger: width 1080 with setting 36
		// gives 30, which on a phone raises 20 to 30.
		int numberForScreen = ApiEngineHelper.getSettings().getIntValue("settings_tag", 0);

		if (numberForScreen > 0)
		{
			int screenSizeCount = ScreenUtils.getScreenWidth() / numberForScreen;
			if (screenSizeCount > maxSymbols)
			{
				maxSymbols = screenSizeCount;
			}
		}

		// put each tag into the first row that still has room, otherwise start a new row
		for (TagItem originalTag : originalTags)
		{
			// First fit: with a limit of 20, a 5-character tag skips a row whose getLength is 18
			// and lands in the first row of 15 or less, or else opens a new row.
			boolean added = false;
			for (TagRow row : tagRows)
			{
				if (row.getLength() + originalTag.getTitle().length() > maxSymbols)
				{
					continue;
				} else
				{
					row.addTag(originalTag);
					added = true;
					break;
				}
			}

			if (!added)
			{
				TagRow row = new TagRow();
				row.addTag(originalTag);
				tagRows.add(row);
			}
		}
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
		final TagsBodyItem that = (TagsBodyItem) o;
		return Objects.equals(originalTags, that.originalTags) &&
				Objects.equals(tagRows, that.tagRows);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(super.hashCode(), originalTags, tagRows);
	}

	@Override
	public int getIntType()
	{
		return 360;
	}

}
