/*
 * Forwards each click on a view to the holder to toggle its playback; if the holder is null,
 * clicks do nothing.
 */
package aux;

import android.view.View;

public class ClickDelegate implements View.OnClickListener {

    public final GifBodyViewHolder listener;

    public ClickDelegate(GifBodyViewHolder listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.togglePlayback();
        }
    }
}
