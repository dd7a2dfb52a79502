/*
 * Watches for main-thread stalls. A background thread posts a probe to the main looper, sleeps one
 * second, then checks whether the probe has run. Each check the probe misses adds one to a
 * counter, and the listener is called when the counter reaches four. No new probe is posted until
 * the main thread answers, and then the counter starts again from zero. The responded flag is
 * written on the main thread and read on the watchdog thread. start() may run only once, because
 * the same Thread object is reused.
 */
package com.yandex.browser.crashreports;

import android.os.Debug;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class HangWatchDog {

    /**
     * At one check per second, a hang is reported after about four seconds without an answer.
     */
    public static final long CHECK_INTERVAL_MS = TimeUnit.SECONDS.toMillis(1);

    public final HangListener listener;

    public final Handler handler = new Handler(Looper.getMainLooper());

    public final Thread watchDogThread = new WatchDogThread();

    public final AtomicBoolean responded = new AtomicBoolean();

    /**
     * Runs only when the main thread works through its message queue, so a blocked main thread
     * leaves responded false.
     */
    public final Runnable markResponsive = new Runnable() {
        @Override
        public void run() {
            HangWatchDog.this.responded.set(true);
        }
    };

    public interface HangListener {
        void onHang();
    }

    public HangWatchDog(HangListener hangListener) {
        this.listener = hangListener;
    }

    public void start() {
        try {
            // setName can throw SecurityException; it is ignored, so the thread still starts
            // without the name.
            this.watchDogThread.setName("CR-WatchDog");
        } catch (SecurityException unused) {
        }
        this.watchDogThread.start();
    }

    public class WatchDogThread extends Thread {
        @Override
        public void run() {
            boolean checkNeeded = true;
            int notRespondedCount = 0;
            while (!isInterrupted()) {
                // A new probe is posted only once the main thread has answered the previous one.
                if (checkNeeded) {
                    HangWatchDog.this.responded.set(false);
                    HangWatchDog.this.handler.post(HangWatchDog.this.markResponsive);
                    notRespondedCount = 0;
                }
                try {
                    Thread.sleep(HangWatchDog.CHECK_INTERVAL_MS);
                    if (!HangWatchDog.this.responded.get()) {
                        int notRespondedCount2 = notRespondedCount + 1;
                        // Testing for equality rather than >= makes the listener fire once per
                        // stall: counts 5, 6 and beyond skip it. The report is skipped while a
                        // debugger is attached, because a breakpoint also stops the main thread.
                        if (notRespondedCount2 == 4 && !Debug.isDebuggerConnected()) {
                            HangWatchDog.this.notifyHang();
                        }
                        // The old probe stays queued; when it finally runs and sets responded, the
                        // next pass posts a fresh probe and resets the count.
                        checkNeeded = false;
                        notRespondedCount = notRespondedCount2;
                    } else {
                        checkNeeded = true;
                    }
                } catch (InterruptedException unused) {
                    // An interrupt during sleep throws here and clears the interrupt flag, so
                    // returning is the only way the loop ends.
                    return;
                }
            }
        }
    }

    /**
     * Runs on the watchdog thread, not the main thread.
     */
    public void notifyHang() {
        this.listener.onHang();
    }
}
