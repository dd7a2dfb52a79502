// Stand-in for the Facebook SDK's com.facebook.login.LoginManager (a sign-in service, which gets a plain stand-in):
// only the members the app calls.
package com.facebook.login;

import java.util.Collection;

public class LoginManager {
    public static LoginManager instance;

    public static LoginManager getInstance() {
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    public void logOut() {
    }

    public LoginClient.Request createLoginRequest(Collection<String> permissions) {
        return new LoginClient.Request(permissions);
    }
}
