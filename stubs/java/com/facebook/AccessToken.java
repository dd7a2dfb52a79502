// Stand-in for the Facebook Login SDK's com.facebook.AccessToken (a sign-in service, which gets a plain stand-in): only
// the members the app calls.
package com.facebook;

public class AccessToken {
    public final String token;
    public final boolean expired;

    public AccessToken(String token, boolean expired) {
        this.token = token;
        this.expired = expired;
    }

    public String getToken() {
        return token;
    }

    public boolean isExpired() {
        return expired;
    }
}
