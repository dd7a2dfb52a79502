package aux;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * A login web dialog's base: it keeps the address it shows and the three numbers its subclass passes, and hands the
 * values a finished dialog returns to onComplete.
 */
public abstract class BaseDialog extends Dialog {
    public final int first;
    public final int second;
    public final int version;
    public final String url;

    public BaseDialog(Context context, int first, int second, int version, String url) {
        super(context);
        this.first = first;
        this.second = second;
        this.version = version;
        this.url = url;
    }

    public abstract void onComplete(Bundle values);
}
