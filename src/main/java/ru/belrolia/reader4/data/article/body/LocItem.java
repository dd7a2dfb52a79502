/*
 * Holds a place reference as five strings: a title, a URL, a name, a latitude and a longitude. It
 * is Serializable with a fixed serialVersionUID and compares by value over all five fields.
 */
package ru.belrolia.reader4.data.article.body;

import java.io.Serializable;
import java.util.Objects;

public class LocItem implements Serializable
{
	public static final long serialVersionUID = -4969679271864364745L;

	public String mTitle;
	public String mGeoUrl;
	public String mGeoName;
	/**
	 * Coordinates are kept as text and never parsed, so equality compares them as strings:
	 * latitude 55.75 and 55.750 make two unequal items.
	 */
	public String mGeoLatitude;
	public String mGeoLongitude;

	public LocItem()
	{
		super();
	}

	public LocItem(final String title, final String geoUrl, final String geoName, final String geoLatitude, final String geoLongitude)
	{
		mTitle = title;
		mGeoUrl = geoUrl;
		mGeoName = geoName;
		mGeoLatitude = geoLatitude;
		mGeoLongitude = geoLongitude;
	}

	public String getTitle()
	{
		return mTitle;
	}

	public String getGeoUrl()
	{
		return mGeoUrl;
	}

	public String getGeoName()
	{
		return mGeoName;
	}

	public String getGeoLatitude()
	{
		return mGeoLatitude;
	}

	public String getGeoLongitude()
	{
		return mGeoLongitude;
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
		final LocItem locItem = (LocItem) o;
		return Objects.equals(mTitle, locItem.mTitle) &&
				Objects.equals(mGeoUrl, locItem.mGeoUrl) &&
				Objects.equals(mGeoName, locItem.mGeoName) &&
				Objects.equals(mGeoLatitude, locItem.mGeoLatitude) &&
				Objects.equals(mGeoLongitude, locItem.mGeoLongitude);
	}

	/**
	 * Built from the same five fields as equals, so equal items always share a hash code.
	 */
	@Override
	public int hashCode()
	{
		return Objects.hash(mTitle, mGeoUrl, mGeoName, mGeoLatitude, mGeoLongitude);
	}
}
