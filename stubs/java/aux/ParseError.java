// Stand-in for a myTarget SDK internal (not served): a report of a malformed ad answer; the stand-in sends nothing.
package aux;

import android.content.Context;

public final class ParseError {
    public final String title;
    public String message;
    public String field;
    public String requestId;

    public ParseError(String title) {
        this.title = title;
    }

    public static ParseError create(String title) {
        return new ParseError(title);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setField(String field) {
        this.field = field;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void report(Context context) {
    }
}
