package aux;
import ru.belrolia.reader4.ReaderApp;

// The rest of this piece stands in ApiConstants.java; getDefaultName waits for MainThreadTask, which no file defines.
public class ApiConstants {
    public static void getDefaultName() {
        // Only posts the task and returns at once. The work runs later on the main thread.
        ReaderApp.getInstance().getMainHandler().post(new MainThreadTask());
    }
}
