package aux;

import android.content.DialogInterface;

import ru.belrolia.reader4.event.ExitEvent;

/** "Yes" in the exit dialog: the exit controller finishes the main screen. */
public class ExitConfirmListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        new ExitEvent(true).post();
    }
}
