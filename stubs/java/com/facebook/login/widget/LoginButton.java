// Stand-in for the Facebook SDK's com.facebook.login.widget.LoginButton (a sign-in service, which gets a plain
// stand-in): a plain button whose tap signs in at once and hands the registered callback the result.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Arrays;
import java.util.HashSet;
import java.util.UUID;

import aux.TokenPermissions;

public class LoginButton extends Button {
    /** The access token the next sign-in gets; null gives a new one, which no account knows. Only a test sets it. */
    public static String token;
    public String[] permissions;
    public String authType;
    public FacebookCallback<TokenPermissions> callback;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (callback == null) return;
            AccessToken accessToken = new AccessToken(token != null ? token : UUID.randomUUID().toString(), false);
            callback.onSuccess(new TokenPermissions(accessToken, new HashSet<>(Arrays.asList(permissions)), new HashSet<>()));
        });
    }

    public void setPermissions(String... permissions) {
        this.permissions = permissions;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<TokenPermissions> callback) {
        this.callback = callback;
    }
}
