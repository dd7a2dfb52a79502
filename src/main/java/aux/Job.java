package aux;

/** The running handle of a BaseResource. */
public interface Job {
    void begin();

    boolean isRunning();

    void end();

    void stop();
}
