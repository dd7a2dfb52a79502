package aux;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

import ru.belrolia.reader4.ReaderApp;

/**
 * Запускает таск на экзекуторе, полученном по имени action.
 * Если экзекутора нет, таск не запускается и возвращается null,
 * иначе возвращается сам таск.
 */

public abstract class ExecutorTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    /**
     * Looks up the executor by action, so which pool runs the task is decided by ReaderApp rather
     * than by the caller.
     */
    public final AsyncTask<Params, Progress, Result> execute(String action, Params... params) {
        Executor executor = ReaderApp.getInstance().createExecutor(action);
        if (executor == null)
            return null;
        // An AsyncTask runs only once, so calling execute again on this instance throws.
        executeOnExecutor(executor, params);
        return this;
    }
}
