// Stand-in for the VK SDK (com.vk:androidsdk 1.x), a sign-in service, which gets a plain stand-in: only the members the
// app calls, under the names the app calls them (the start-up call keeps its obfuscated name). login starts
// VKSignInActivity for its result.
package com.vk.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class VKSdk {
    /** The request code of VKSignInActivity's result. */
    public static final int SIGN_IN_REQUEST = 0x564b;
    /** The access token the next sign-in gets; null gives a new one, which no account knows. Only a test sets it. */
    public static String token;
    public static boolean initialized;

    public static void ʾˆˆˆʾ(Context context) {
        initialized = true;
    }

    public static void login(Activity activity, String[] scope) {
        activity.startActivityForResult(new Intent(activity, VKSignInActivity.class), SIGN_IN_REQUEST);
    }

    public static void logout() {
    }

    /** A result of VKSignInActivity is VK's: a signed-in one hands the callback its access token. */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data, VKCallback<VKAccessToken> callback) {
        if (requestCode != SIGN_IN_REQUEST) return false;
        if (resultCode == Activity.RESULT_OK) {
            VKAccessToken accessToken = new VKAccessToken();
            accessToken.accessToken = data.getStringExtra(VKSignInActivity.ACCESS_TOKEN);
            callback.onResult(accessToken);
        }
        return true;
    }
}
