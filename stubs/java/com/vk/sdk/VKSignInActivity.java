// Stand-in for VK's sign-in screen (a sign-in service, which gets a plain stand-in): it signs in at once and returns
// the access token.
package com.vk.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.UUID;

public class VKSignInActivity extends Activity {
    public static final String ACCESS_TOKEN = "access_token";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra(ACCESS_TOKEN, VKSdk.token != null ? VKSdk.token : UUID.randomUUID().toString()));
        finish();
    }
}
