/*
 * When a OneSignal push is opened, reads its custom data and decides which screen to start. If the
 * data describes a complete article, it sends an analytics event, passes the fields to
 * PushNotificationHelper and sets up ArticleActivity with them as extras. Otherwise it sets up
 * SplashActivity. The built launcher is posted to the app's main handler.
 */
package aux;

import android.content.Intent;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import java.util.Locale;

import kotlin.text.StringsKt;

import org.json.JSONObject;

import ru.belrolia.reader4.ReaderApp;

/**
 * Обработчик <обработки пушей>
 */
public final class OpenedNotificationHandler implements OneSignal.NotificationOpenedHandler
{

    /**
     * On push notification opened
     *
     * @see  OneSignal.NotificationOpenedHandler#notificationOpened(OSNotificationOpenResult)
     */
    @Override
    public void notificationOpened(OSNotificationOpenResult result)
    {
        // With no custom data, nothing is launched at all.
        final JSONObject obj = result.notification.payload.additionalData;

        if (obj != null)
        {
            // optString returns an empty string for a missing key, so the length checks below
            // treat absent and empty fields alike.
            final String id = obj.optString("id");
            final String url = obj.optString("url");
            final String type = obj.optString("type");
            final String issuer = obj.optString("issuer");
            final String publishedAt = obj.optString("publishedAt");
            final String title = result.notification.payload.title == null ? "" : result.notification.payload.title;

            final StarterActivity.StarterActivityBuilder evb;
            // The type match ignores case, so "Article" with id, url, issuer and publishedAt all
            // non-empty takes this branch. A single empty field sends the user to the splash
            // screen instead.
            if (StringsKt.equals("article", type, true) && id.length() > 0 &&
                    url.length() > 0 && issuer.length() > 0 && publishedAt.length() > 0)
            {
                final Analytics.Builder	bld = new Analytics.Builder();

                // Only the lowercased id, in the default locale, is recorded in the event.
                bld.setArticleId(id.toLowerCase(Locale.getDefault()));
                AnalyticsHelper.getInstance().sendEvent(ReaderApp.getInstance(), "NotificationBreakingOpen", bld.build());

                evb = new StarterActivity.StarterActivityBuilder(ArticleActivity.class);
                // A null body becomes an empty string before it is handed to the helper.
                final String body = result.notification.payload.body == null ? "" : result.notification.payload.body;
                PushNotificationHelper.INSTANCE.buildNotification(id, issuer, body, url, publishedAt);
                evb.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                evb.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                evb.putStringExtra("ArticleId", id);
                evb.putStringExtra("Url", url);
                evb.putStringExtra("PublishedAt", publishedAt);
                evb.putStringExtra("Issuer", issuer);
                evb.putStringExtra("Title", title);
                evb.putIntegerExtra("article_parent_source", 20);
                evb.putBooleanExtra("isArticleLoaded", false);
            }
            else
            {
                evb = new StarterActivity.StarterActivityBuilder(SplashActivity.class);
                evb.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                evb.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }

            // The launch is posted only when custom data was present.
            ReaderApp.getInstance().getMainHandler().post(evb.build());
        }
    }
}
