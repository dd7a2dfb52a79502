// Stand-in for the Facebook SDK's com.facebook.FacebookException (a sign-in service, which gets a plain stand-in).
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
