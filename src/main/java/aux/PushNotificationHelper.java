package aux;

import android.os.Bundle;

/** Builds what an opened push names (the article it points at) under the extra keys the reader takes. */
public final class PushNotificationHelper {
    public static final PushNotificationHelper INSTANCE = new PushNotificationHelper();

    public final Bundle buildNotification(String id, String issuer, String body, String url, String publishedAt) {
        Bundle notification = new Bundle();
        notification.putString("ArticleId", id);
        notification.putString("Issuer", issuer);
        notification.putString("Body", body);
        notification.putString("Url", url);
        notification.putString("PublishedAt", publishedAt);
        return notification;
    }
}
