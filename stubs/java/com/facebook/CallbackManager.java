// Stand-in for the Facebook SDK's com.facebook.CallbackManager (a sign-in service, which gets a plain stand-in): no
// login ever returns a result.
package com.facebook;

import android.content.Intent;

public class CallbackManager {
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
