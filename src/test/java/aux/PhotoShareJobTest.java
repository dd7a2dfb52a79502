/*
 * Robolectric tests of the photo share flow in PhotoShareHelper. downloadFile enqueues a
 * DownloadManager request for the URL, saved under the given file name. When the download-complete
 * broadcast reports a successful download, a chooser wrapping an ACTION_SEND intent starts with
 * the file's content uri and the given text. The tests deliver the broadcast by hand through
 * downloadCompletes, and each one unregisters the helper's receiver at its end, because the helper
 * is used through its single INSTANCE.
 */
package aux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

import ru.belrolia.victory75.util.PhotoShareHelper;

/** Save/share job: sharing a photo downloads it with the DownloadManager, then shares the file's content uri. */
@RunWith(RobolectricTestRunner.class)
public class PhotoShareJobTest {

    /**
     * The download-complete broadcast reaches the receivers registered for it. A device hands them the Activity that
     * registered them; Robolectric would hand its base ContextImpl, from which an Activity can't be started.
     */
    private static void downloadCompletes(Activity activity, long id) {
        // Carries the download id so a receiver can match the broadcast to its request.
        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
        for (BroadcastReceiver receiver : shadowOf(activity.getApplication()).getReceiversForIntent(done)) {
            receiver.onReceive(activity, done);
        }
    }

    @Test
    public void sharedPhotoIsDownloadedThenSentWithItsFileUri() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Port 1 on localhost: nothing is fetched, and the shadow only records the request.
        String url = "http://127.0.0.1:1/image?id=m1004&issuer=rian&w=1600&h=900&download=1";
        PhotoShareHelper.INSTANCE.downloadFile(activity, url, "Стадион", "sharedPhoto.png");

        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(dm);
        assertEquals(1, shadow.getRequestCount());
        DownloadManager.Request request = shadow.getRequest(0);
        assertEquals(Uri.parse(url), shadowOf(request).getUri());
        // Only the file name at the end of the destination path is checked; the directory is left
        // to the helper.
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/sharedPhoto.png"));

        // The status is set on the shadow request before the broadcast; a failed status, as in the
        // next test, yields no share.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // 0L is the id the first request gets in this test.
        downloadCompletes(activity, 0L);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser carries the send intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://ru.belrolia.victory75.FileProvider/shared_photos/sharedPhoto.png", stream.toString());
        assertEquals("Стадион", send.getStringExtra(Intent.EXTRA_TEXT));
        // Masking tests the read-grant flag alone, whatever other flags are set.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Unregistered so the shared helper's receiver isn't left attached to this activity.
        PhotoShareHelper.INSTANCE.unregisterReceiver(activity);
    }

    @Test
    public void failedDownloadSharesNothingAndEmptyUrlRequestsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoShareHelper.INSTANCE.downloadFile(activity, "", "x", "a.png");
        ShadowDownloadManager shadow = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        // An empty URL enqueues no request.
        assertEquals(0, shadow.getRequestCount());

        PhotoShareHelper.INSTANCE.downloadFile(activity, "http://127.0.0.1:1/image?id=m1", "x", "b.png");
        // Index 0 is this URL's request, since the empty URL made none.
        shadowOf(shadow.getRequest(0)).setStatus(DownloadManager.STATUS_FAILED);
        downloadCompletes(activity, 0L);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        PhotoShareHelper.INSTANCE.unregisterReceiver(activity);
    }
}
