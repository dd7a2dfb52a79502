/*
 * On an app version change, queries the favorite count, clears the feed handshake and the image
 * loader's disk cache, then saves the new version.
 */
package aux;

import com.nostra13.universalimageloader.core.ImageLoader;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;

public class AppCacheCleaner implements CacheCleaner {

	@Override
	public void migrate(int oldVersion, int newVersion) {
		ApiEngineHelper.dutyHelperToken().getFavoriteCount(ReaderApp.getInstance());
		
		FeedStore.clearHandshake();
		
		// Clean Universal Image Loader disk cache
		ImageLoader.getInstance().clearDiskCache();
		
		// The version is written only after the cleanup steps above have returned.
		ApiEngineHelper.dutyHelperToken().putIntValue("LAST_VERSION_APP",
				newVersion);
		ApiEngineHelper.dutyHelperToken().commitIntDutyValues();
	}

}
