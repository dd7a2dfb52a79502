// Stand-in for the Facebook SDK's com.facebook.login.widget.LoginButton (the SDK is not served): a plain button that
// keeps what it is given and logs nobody in.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

public class LoginButton extends Button {
    public String[] permissions;
    public String authType;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPermissions(String... permissions) {
        this.permissions = permissions;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public <T> void registerCallback(CallbackManager callbackManager, FacebookCallback<T> callback) {
    }
}
