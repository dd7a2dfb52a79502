package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * Robolectric's DownloadManager answers no media type for a download. A device answers the type the server sent;
 * here it is the request's own type, else the one its destination file's extension names.
 */
@Implements(DownloadManager.class)
public class DownloadManagerMediaType extends ShadowDownloadManager {

    @Implementation
    @Override
    protected Cursor query(DownloadManager.Query query) {
        Cursor rows = super.query(query);
        MatrixCursor out = new MatrixCursor(new String[]{DownloadManager.COLUMN_ID, DownloadManager.COLUMN_STATUS,
                DownloadManager.COLUMN_LOCAL_URI, DownloadManager.COLUMN_MEDIA_TYPE});
        while (rows.moveToNext()) {
            long id = rows.getLong(rows.getColumnIndex(DownloadManager.COLUMN_ID));
            ShadowRequest request = shadowOf(getRequest(id));
            String localUri = rows.getString(rows.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            CharSequence type = request.getMimeType();
            out.addRow(new Object[]{id, rows.getInt(rows.getColumnIndex(DownloadManager.COLUMN_STATUS)), localUri,
                    type != null ? type.toString() : MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                            MimeTypeMap.getFileExtensionFromUrl(Uri.parse(localUri).getLastPathSegment()))});
        }
        rows.close();
        return out;
    }
}
