/*
 * Gives access to the views of a native ad layout: the media view, title and description text, a
 * button, and the root view.
 */
package aux;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.my.target.nativeads.views.MediaAdView;

public interface NativeAdViews {
    MediaAdView getMediaAdView();
    TextView getTitleTextView();
    TextView getDescriptionTextView();
    Button getCtaButtonView();
    /**
     * Root view holding the other returned views.
     */
    View getView();
}
