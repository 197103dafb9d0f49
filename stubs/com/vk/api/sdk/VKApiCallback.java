// Stand-in for the VK SDK (not served by any registry here): the result callback of VK.execute.
package com.vk.api.sdk;

public interface VKApiCallback<T> {
    void success(T result);

    void fail(Exception error);
}
