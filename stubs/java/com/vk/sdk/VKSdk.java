// Stand-in for the VK SDK (com.vk:androidsdk 1.x), which is not served: only the members the app calls, under the names
// the app calls them (the start-up call keeps its obfuscated name). It logs nobody in.
package com.vk.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class VKSdk {
    public static boolean initialized;

    public static void ʾˆˆˆʾ(Context context) {
        initialized = true;
    }

    public static void login(Activity activity, String[] scope) {
    }

    public static void logout() {
    }

    /** No VK login runs here, so no result is ever VK's. */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data, VKCallback<VKAccessToken> callback) {
        return false;
    }
}
