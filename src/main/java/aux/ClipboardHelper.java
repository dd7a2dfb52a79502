/*
 * Copies a link as plain text to the clipboard, replacing its current primary clip; using the
 * application context lets any caller use it without an activity.
 */
package aux;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import ru.belrolia.reader4.ReaderApp;

/**
 * Puts a link on the system clipboard.
 */
public final class ClipboardHelper {
    private ClipboardHelper() {
    }

    public static void copyLink(String label, String link) {
        ClipboardManager clipboard = (ClipboardManager) ReaderApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, link));
    }
}
