/*
 * Loads the handshake for the edition chosen in settings on a background task after a two-second
 * pause. If it loads, the task saves it and stores the edition id. It then sets a loading state on
 * the same settings event and posts that event.
 */
package aux;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.hs.Handshake;
import ru.belrolia.reader4.event.settings.SelectEditionFromSettings;

public class EditionSelectTask extends ExecutorTask<Void, Void, Void> {
    public final SelectEditionFromSettings settings;

    public EditionSelectTask(SelectEditionFromSettings sefe) {
        settings = sefe;
    }

    @Override
    public Void doInBackground(Void... params) {
        // Пауза перед загрузкой хендшейка.
        try {
            // If the pause is interrupted, the trace is printed and loading still goes ahead.
            Thread.sleep(2000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Handshake hs = FeedStore.loadHandshake(settings.getEditionId());
        // A null handshake skips all saving, so the edition stored before stays as it was.
        if (hs != null) {
            ApiEngineHelper.dutyHelperToken().getFavoriteCount(ReaderApp.getInstance());
            // Сохраняем хендшейк выбранного издания.
            FeedStore.saveHandshake(hs);
            // Сохраняем выбранное издание.
            ApiEngineHelper.dutyHelperToken().putStringValue("settings_selected_editions", settings.getEditionId());
            ApiEngineHelper.dutyHelperToken().commitStringDutyValues();
        }
        // 1 - хендшейк не загружен, 2 - загружен.
        settings.setStateHsLoading(hs == null ? 1 : 2);
        // The event is posted only after the state is set, so receivers see 1 or 2.
        settings.post();
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }
}
