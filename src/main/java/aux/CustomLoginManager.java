/*
 * Extends the Facebook SDK login manager so that each login request it builds can carry an extra
 * redirect URI and nonce. One lazily created shared instance holds both values. Callers set them
 * before a login starts, and createLoginRequest reads them after the superclass has built the
 * request.
 */
package aux;

import android.net.Uri;

import com.facebook.login.LoginClient;
import com.facebook.login.LoginManager;

import java.util.Collection;

public class CustomLoginManager extends LoginManager {

    // Singleton

    public static volatile CustomLoginManager instance;
    public static CustomLoginManager sharedInstance()
    {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance, and volatile publishes the finished reference to other
            // threads.
            synchronized (CustomLoginManager.class) {
                if (instance == null) {
                    instance = new CustomLoginManager();
                }
            }
        }
        return instance;
    }

    public Uri redirectUri;
    public String nonce;

    public String getNonce() {
        return nonce;
    }


    public Uri getRedirectUri() {
        return redirectUri;
    }

    public void setRedirectUri(Uri uri) {
        this.redirectUri = uri;
    }

    @Override
    public LoginClient.Request createLoginRequest(Collection< String > permissions) {
        LoginClient.Request request = super.createLoginRequest(permissions);
        Uri redirectUri = getRedirectUri();
        // Each value is added only when non-null, so unset fields leave the superclass request as
        // built.
        if (redirectUri != null) {
            request.ʾˆˆˆʾ(redirectUri.toString());
        }
        String nonce = getNonce();
        if (nonce != null) {
            request.ʾˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆʾ(nonce);
        }
        return request;
    }
}
