/*
 * Saves a bitmap as a full-quality JPEG in a NEWSREADER folder under the public Pictures
 * directory, named by the local time, then asks the media scanner to index it. saveBitmap returns
 * the file path, or null after reporting any failure to CrashReporter. One shared instance is held
 * by the nested holder class.
 */
package aux;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ru.belrolia.reader4.ReaderApp;

public class ImageSaver {
    public static class SingletonHolder {
        public static final ImageSaver INSTANCE = new ImageSaver();

        public static ImageSaver getInstance() {
            return INSTANCE;
        }
    }

    public static ImageSaver getInstance() {
        return SingletonHolder.getInstance();
    }

    public String saveBitmap(Bitmap bitmap) {
        File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The pattern gives a fifteen-character name: year, month and day, an underscore, then
        // hours, minutes and seconds.
        String currentDateandTime = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File dir = new File(root.getAbsolutePath() + "/NEWSREADER/");
        // The result is ignored; if the folder cannot be made, opening the stream throws and null
        // is returned.
        dir.mkdirs();
        File file = new File(dir, currentDateandTime + ".jpg");
        FileOutputStream os = null;
        try {
            file.createNewFile();
            os = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
            os.close();
            // Scanning runs only after the stream is closed, so the scanner sees the finished
            // file.
            scanFile(file.toString());
            return file.toString();
        } catch (Exception e) {
            CrashReporter.recordException(e);
            // os is non-null only if the stream was opened; a failed close is swallowed and null
            // is still returned.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ex) {
                    // continue
                }
            }
        }
        return null;
    }

    public final void scanFile(String path) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(path));
        scanIntent.setData(contentUri);
        try {
            // A failed broadcast is reported, not thrown, so the path is still returned.
            ReaderApp.getInstance().sendBroadcast(scanIntent);
        } catch (Exception e) {
            CrashReporter.recordException(e);
        }
    }
}
