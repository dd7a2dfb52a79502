package aux;

/**
 * Told the frame code of each message InvalidateHandler passes on.
 */
public interface FrameListener {
    void onFrame(int frame);
}
