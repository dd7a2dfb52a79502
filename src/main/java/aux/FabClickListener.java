package aux;

import android.view.View;

import ru.belrolia.reader4.event.feed.SetNewsToStart;

/** The main screen's floating button: scrolls the news list back to its start. */
public class FabClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        new SetNewsToStart().post();
    }
}
