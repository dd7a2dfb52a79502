/*
 * Animates a progress bar and its text label from near zero up to the ratio current/total on a
 * background task. doInBackground publishes stepped percentages every 50 ms, and then the exact
 * target. The UI hooks make the bar visible, apply each (progress, label) pair, and finally drop
 * the view references.
 */
package aux;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Task running to animate progress.
 */
public class ProgressTask extends ExecutorTask<Void, Object, Void>{

    @SuppressLint("StaticFieldLeak")
    public ProgressBar progressBar;

    @SuppressLint("StaticFieldLeak")
    public TextView messageView;

    public final double total;
    public final double current;

    public ProgressTask(ProgressBar progressBar, TextView messageView, double total, double current) {
        this.progressBar = progressBar;
        this.messageView = messageView;
        this.total = total;
        this.current = current;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onProgressUpdate(Object... values) {
        // Both views must be set. The cast assumes the bar's context is an Activity, and no
        // updates are applied once it is finishing.
        if (progressBar != null && messageView != null) {
            if(((Activity)progressBar.getContext()).isFinishing()) return;

            // values[0] is the integer percentage and values[1] the label, as published by
            // doInBackground. A non-Integer first value resets the bar to 0.
            if (values[0] instanceof Integer) {
                int p = (int) values[0];
                progressBar.setProgress(p);
            } else {
                progressBar.setProgress(0);
            }

            if (values[1] instanceof String) {
                messageView.setText((String) values[1]);
            }
        }
    }

    @Override
    public Void doInBackground(Void... voids) {
        double percentage = (current / total) * 100.0;

        int timerCounter = 1;
        int factorIncrements;
        // Lower targets take bigger steps: timerCounter runs 1, 21, … 81 (5 updates) below 10%, 1,
        // 11, … 91 (10 updates) below 20%, and 1, 6, … 96 (20 updates) otherwise.
        if (percentage < 10.0) {
            factorIncrements = 20;
        } else if (percentage < 20.0) {
            factorIncrements = 10;
        } else if (percentage < 30.0) {
            factorIncrements = 5;
        } else {
            factorIncrements = 5;
        }

        while(timerCounter < 100) {
            double newPercentage = (double) timerCounter;
            // Each step shows timerCounter percent of the target. With current 40 and total 100,
            // the first update is 0.4 % (bar 0) and the last is 38.4 % (bar 38).
            newPercentage = (percentage/100)*newPercentage;
            String percentLabel = String.format(Locale.ENGLISH, "%.1f %s", newPercentage,  "%");
            publishProgress((int) newPercentage, percentLabel);
            try {
                Thread.sleep(50);
            } catch (InterruptedException ie) {
                // Interruption is only logged, and the loop continues.
                ie.printStackTrace();
            }
            timerCounter +=factorIncrements;
        }
        // Publishing the exact target after the loop makes the bar end on the full value.
        String percentLabel = String.format(Locale.ENGLISH, "%.1f %s", percentage, "%");
        publishProgress((int) percentage, percentLabel);

        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        // Clearing the views makes any later progress update do nothing.
        progressBar = null;
        messageView = null;
    }
}
