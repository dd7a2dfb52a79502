// Stand-in for the Facebook SDK's com.facebook.FacebookCallback (a sign-in service, which gets a plain stand-in).
package com.facebook;

public interface FacebookCallback<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(FacebookException error);
}
