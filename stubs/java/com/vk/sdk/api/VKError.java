// Stand-in for the VK SDK's com.vk.sdk.api.VKError (the SDK is not served).
package com.vk.sdk.api;

public class VKError {
    public String errorMessage;
}
