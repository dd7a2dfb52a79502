package aux;

import static java.util.concurrent.TimeUnit.SECONDS;

import java.util.HashMap;
import java.util.Map;

public class SessionCache
{
	public final static long[] TIMEOUTS = {
			SECONDS.toMillis( 5),
			SECONDS.toMillis(15),
			SECONDS.toMillis(60),
			SECONDS.toMillis(120),
			SECONDS.toMillis(300)
	};

	/**
	 * Refers to the shared TIMEOUTS array itself, so writing an element here changes it for every
	 * cache using the default.
	 */
	public long[] timeouts = TIMEOUTS;
	public final Map<String, CacheEntry> cache
			= new HashMap<String, CacheEntry>();

	public boolean isActive(String uid)
	{
		CacheEntry entry;

		synchronized (cache)
		{
			entry = cache.get( uid );
		}

		return entry != null && entry.isValid();
	}


	/**
	 * Returns the removed entry, or null when uid had none.
	 */
	public CacheEntry evict(String uid)
	{
		synchronized (cache)
		{
			return cache.remove( uid );
		}
	}


	public void touch(String uid)
	{
		CacheEntry entry;

		synchronized (cache)
		{
			entry = cache.get( uid );
		}

		if (entry == null)
		{
			entry = new CacheEntry( timeouts );

			synchronized (cache)
			{
				cache.put( uid, entry );
			}
		}
		else
		{
			entry.refresh();
		}
	}
}
