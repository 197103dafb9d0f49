// Stand-in for the VK SDK (not served by any registry here): a VK API method call with its parameters.
package com.vk.api.sdk.requests;

import java.util.LinkedHashMap;
import java.util.Map;

public class VKRequest<T> {
    private final String method;
    private final Map<String, String> params = new LinkedHashMap<>();

    public VKRequest(String method) {
        this.method = method;
    }

    public void addParam(String name, String value) {
        params.put(name, value);
    }

    @Override
    public String toString() {
        return method + params;
    }
}
