package aux;

import android.view.View;

/**
 * Opens the body item's content URL (external or playbuzz) when its preview or button is tapped.
 * A null URL makes taps do nothing.
 */
public class BodyClickListener implements View.OnClickListener {

    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        if (url != null) {
            ShareUtils.openUrl(v.getContext(), url);
        }
    }
}
