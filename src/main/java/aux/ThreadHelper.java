package aux;

import android.os.Looper;
import android.util.AndroidRuntimeException;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Help to create executors or to assert that code is executing in a background thread
 */
public final class ThreadHelper {

    public static final ThreadHelper INSTANCE = new ThreadHelper();

    /**
     * Creates a pool of threads.
     * Core and maximum pool size are both {@code threadCount}, so up to {@code threadCount} tasks run at once.
     * `Queue` is not limited. Submitted tasks will be stored as long as device memory is available.
     *
     * @param threadCount maximum number of threads in the pool
     * @param threadPriority {@link Thread#setPriority(int)}. See {@link Thread#MAX_PRIORITY} and {@link Thread#MIN_PRIORITY}.
     * @param threadNamePrefix used for debugging
     * @see {@link ThreadPoolExecutor}
     */
    public Executor createExecutor(final int threadCount,
                                   final int threadPriority,
                                   final String threadNamePrefix) {
        final BlockingQueue<Runnable> poolWorkQueue = new LinkedBlockingQueue<Runnable>();

        // ThreadPoolExecutor throws IllegalArgumentException if threadCount is not positive. An
        // unbounded queue never grows the pool past its core size, so the core size is
        // threadCount. A keep-alive of zero lets threads above the core size exit as soon as
        // they go idle.
        final ThreadPoolExecutor executor = new ThreadPoolExecutor(
                threadCount,
                threadCount,
                0L,
                TimeUnit.MICROSECONDS,
                poolWorkQueue,
                createThreadFactory(threadPriority, threadNamePrefix));

        return executor;
    }

    /**
     * @param threadPriority {@link Thread#setPriority(int)}. See {@link Thread#MAX_PRIORITY} and {@link Thread#MIN_PRIORITY}.
     * @param threadNamePrefix used for debugging
     */
    public final ThreadFactory createThreadFactory(final int threadPriority,
                                                   final String threadNamePrefix) {
        return new DefaultThreadFactory(threadPriority, threadNamePrefix);
    }

    /**
     * Creates non-daemon threads with the given priority, named after the given prefix.
     */
    public static final class DefaultThreadFactory implements ThreadFactory {
        /**
         * This counter is shared by all factories, so each factory gets its own number. For
         * example, prefix "img" gives "img1-thread-1", "img1-thread-2", and the next factory gives
         * "img2-thread-1".
         */
        public final static AtomicInteger poolNumber = new AtomicInteger(1);
        public final ThreadGroup group;
        public final AtomicInteger threadNumber = new AtomicInteger(1);
        public final String namePrefix;
        public final int threadPriority;

        public DefaultThreadFactory(int threadPriority, String threadNamePrefix) {
            this.threadPriority = threadPriority;
            final Thread currentThread = Thread.currentThread();
            // Threads join the group of the thread that built the factory, not the group of the
            // thread that later calls newThread.
            group = currentThread.getThreadGroup();
            namePrefix = threadNamePrefix + poolNumber.getAndIncrement() + "-thread-";
        }

        @Override
        public Thread newThread(final Runnable r) {
            // A stack size of 0 means no size is requested.
            Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
            // A new thread inherits daemon status from the thread creating it, so it is reset
            // here.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            // Throws IllegalArgumentException outside MIN_PRIORITY..MAX_PRIORITY. The value is
            // also capped at the group's maximum priority.
            t.setPriority(threadPriority);
            return t;
        }
    }

    /**
     * Throws {@link AndroidRuntimeException} if executing not in background thread.
     */
    public synchronized void checkCallThread() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            throw new AndroidRuntimeException("This method must be called in a worker thread");
    }

}
