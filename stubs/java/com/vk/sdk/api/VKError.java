// Stand-in for the VK SDK's com.vk.sdk.api.VKError (a sign-in service, which gets a plain stand-in).
package com.vk.sdk.api;

public class VKError {
    public String errorMessage;
}
