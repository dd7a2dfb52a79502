/*
 * Turns seek bar movement into posted settings events: each progress change posts a typeface
 * update, then a style reset, and touch start and stop do nothing.
 */
package aux;

import android.widget.SeekBar;

import ru.belrolia.reader4.event.settings.DoResetStyle;
import ru.belrolia.reader4.event.settings.DoUpdateContentTypeface;

public class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onProgressChanged(final SeekBar seekBar, final int i, final boolean b) {
        // This runs for programmatic progress changes as well as drags, because the from-user flag
        // is ignored; the raw progress value goes into the event.
        new DoUpdateContentTypeface(i).post();
        new DoResetStyle().post();
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
