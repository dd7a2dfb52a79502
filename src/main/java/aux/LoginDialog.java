/*
 * Opens a login URL in a BaseDialog, passing fixed integer arguments along with the context.
 */
package aux;

import android.content.Context;
import android.os.Bundle;

public final class LoginDialog extends BaseDialog
{
    public LoginDialog(Context context, String url)
    {
        super(context, 65536, 65537, 20121101, url);
    }

    @Override
    public void onComplete(final Bundle values)
    {
    }
}
