/*
 * Static helpers that reach app resources through the application instance: drawable lookup, text
 * scaling from the stored font-size setting, orientation check, dp-to-pixel conversion, system
 * navigation bar height, and starting the linked-article screen for a quiz. The methods are
 * independent and keep no state of their own.
 */
package aux;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.Quiz;

public class ViewHelper {
    public static  Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(ReaderApp.getInstance(), id);
    }

    public static void applyFontSize(TextView textView, int redId) {
        // When no font size is stored, 100 is used; it is combined with the dimension read from
        // redId to get the final size.
        int fontSize = ApiEngineHelper.getSettings().getIntValue("settings_font_size", 100);
        float defSize = ReaderApp.getInstance().getResources().getDimension(redId);
        textView.setTextSize(TextSizeCalculator.scaleTextSize(fontSize, defSize));
    }

    public static boolean isLandscape() {
        return ReaderApp.getInstance().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int getPixelSize(int dpSize) {
        // The int cast truncates toward zero, so a scaled 10.75 becomes 10.
        return (int) ScreenUtils.scaleByDensity((float) dpSize);
    }

    public static int getNavigationBarHeight() {
        Resources resources = ReaderApp.getInstance().getResources();
        // getIdentifier returns 0 when the platform defines no such dimen, so the method returns 0
        // rather than failing on the lookup.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static void openQuiz(Quiz article) {
        StarterActivity.StarterActivityBuilder builder = new StarterActivity.StarterActivityBuilder(LinkedArticleActivity.class);
        builder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        builder.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        builder.putSerializableExtra("quiz", article);

        StarterActivity starterActivity = builder.build();
        // Posting to the main handler runs the launch later on the main thread, not during this
        // call.
        ReaderApp.getInstance().getMainHandler().post(starterActivity);
    }

    public static boolean isDisabled() {
        return false;
    }
}
