package aux;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

/**
 * Shows and hides one progress view; with a colour resource, a ProgressBar is tinted with it.
 */
public class ProgressHelper {
    public final View view;

    public ProgressHelper(View view) {
        this.view = view;
    }

    public ProgressHelper(View view, int colorRes) {
        this(view);
        if (view instanceof ProgressBar) {
            ((ProgressBar) view).setIndeterminateTintList(
                    ColorStateList.valueOf(ContextCompat.getColor(view.getContext(), colorRes)));
        }
    }

    public void show() {
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        if (view != null) view.setVisibility(View.GONE);
    }
}
