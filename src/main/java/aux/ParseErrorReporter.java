package aux;

import android.util.Log;

/**
 * Notes a body item whose JSON has an unexpected shape; the parsers then skip that item.
 */
public final class ParseErrorReporter {
    public static final ParseErrorReporter INSTANCE = new ParseErrorReporter();

    public final void onParseError() {
        Log.w("ParseErrorReporter", "body item JSON of an unexpected shape skipped");
    }
}
