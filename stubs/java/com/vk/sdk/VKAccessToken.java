// Stand-in for the VK SDK's com.vk.sdk.VKAccessToken (a sign-in service, which gets a plain stand-in): only the members
// the app calls.
package com.vk.sdk;

public class VKAccessToken {
    public String accessToken;

    public boolean isExpired() {
        return false;
    }
}
