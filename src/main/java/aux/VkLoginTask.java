package aux;

/**
 * Personal-office login with a VK access token, sent to the handshake's loginViaVkontakte address.
 */
public class VkLoginTask extends LoginTask {
    public VkLoginTask(String accessToken) {
        super(sources() == null ? null : sources().getLoginViaVkontakte(), "token=" + encode(accessToken), true);
    }
}
