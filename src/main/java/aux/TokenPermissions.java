/*
 * Pairs an access token with its granted permission set. Both fields are final, and the getters
 * return the same references passed to the constructor.
 */
package aux;

import com.facebook.AccessToken;

import java.util.Set;

public class TokenPermissions
{
    public final AccessToken token;
    public final Set<String> permissions;

    public TokenPermissions(AccessToken token, Set<String> grantedPermissions, Set<String> declinedPermissions)
    {
        this.token = token;
        this.permissions = grantedPermissions;
    }

    public Set<String> getPermissions()
    {
        return permissions;
    }

    public AccessToken getToken()
    {
        return token;
    }
    
}
