package aux;

/**
 * Personal-office login with a Facebook access token, sent to the handshake's loginViaFacebook address.
 */
public class FacebookLoginTask extends LoginTask {
    public FacebookLoginTask(String accessToken) {
        super(sources() == null ? null : sources().getLoginViaFacebook(), "token=" + encode(accessToken), true);
    }
}
