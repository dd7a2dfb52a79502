package aux;

import java.util.concurrent.atomic.AtomicBoolean;

/** execute 'Runnable' in separate Thread */

public class OneShotRunner {
    public final AtomicBoolean started = new AtomicBoolean(false);
    final public Runnable task;

    public OneShotRunner(Runnable task) {
        this.task = task;
    }

    /** Returns false without starting anything while a previous run is still in progress. */

    public boolean start() {
        // Atomic check-and-claim: among concurrent callers, only one gets false back and starts a
        // thread.
        if (started.getAndSet(true)) {
            return false;
        }

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                }
                finally {
                    // Reset in finally so a throwing task still permits later starts.
                    started.set(false);
                }
            }
        });
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
        return true;
    }

}
