package aux;

/**
 * Represents object as tied to creating thread. Use to enable
 * encapsulation of thread-dependent variables and drop constraint
 * of retaining separate identical contexts for each working thread
 * @param <T> - represented variable type
 */
public class ThreadConfined<T>
{
    public final T value;
    public final Thread owner;

    public ThreadConfined(T aValue) {
        value = aValue;
        // The owner is the thread that runs the constructor, not whichever thread later reads the
        // value.
        owner = Thread.currentThread();
    }

    /**
     * Check whether value is managed by current thread
     * @return - true if currently managing thread is owner of value
     */
    public boolean isCurrentThread() {
        // Threads are compared by identity, so another thread with the same name is never the
        // owner.
        return owner == Thread.currentThread();
    }

    /**
     * Get value from its context
     * @return - managed value
     */
    public T getValue() {
        // Any non-owner thread gets IllegalStateException here.
        if (!isCurrentThread())
            throw new IllegalStateException("No value in this thread " +
                                            "(hasValue should be checked before)");
        return value;
    }
}
