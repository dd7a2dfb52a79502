/*
 * Opens a media item's source URL in the web view screen by building a starter and posting it on
 * the app's main handler.
 */
package aux;

import android.content.Intent;

import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.Media;

@SuppressWarnings("unused")
public class MediaLauncher
{
	public static void launch (final Media a_media)
	{
		StarterActivity.StarterActivityBuilder s_builder = new StarterActivity.StarterActivityBuilder(WebViewActivity.class);
		s_builder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		s_builder.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		s_builder.putStringExtra("INTENT_ARG_URL", a_media.getSourceUrl());

		StarterActivity s_activity = s_builder.build();
		// Starts about 100 ms later on that handler, after this call returns.
		ReaderApp.getInstance().getMainHandler().postDelayed(s_activity, 100);
	}
}
