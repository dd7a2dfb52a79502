// Stand-in for the VK SDK's com.vk.sdk.VKCallback (a sign-in service, which gets a plain stand-in).
package com.vk.sdk;

import com.vk.sdk.api.VKError;

public interface VKCallback<T> {
    void onResult(T result);

    void onError(VKError error);
}
