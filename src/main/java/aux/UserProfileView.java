/*
 * Receives a user's verified flag, name, avatar URL, profile URL and nickname, one setter each.
 */
package aux;

public interface UserProfileView {
    void setUserAsVerified(boolean isVerify);

    void setUserName(final String username);

    void setUserAvatarUrl(final String avatarUrl);

    void setUserProfileUrl(String current);

    void setUserNickname(String author);
}
