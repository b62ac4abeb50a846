package com.bilibili.api.base.util;

import java.util.HashMap;

/**
 * Request parameters for a retrofit @QueryMap / @FieldMap, filled by subclasses with putParams.
 */
public class ParamsMap extends HashMap<String, String> {

    public ParamsMap() {
        super();
    }

    public ParamsMap(int capacity) {
        super(capacity);
    }

    /**
     * Takes key, value, key, value ... A pair whose key or value is null is left out, as retrofit
     * rejects a null entry in a query or field map.
     */
    public void putParams(String... keyValues) {
        if (keyValues == null) {
            return;
        }
        if (keyValues.length % 2 != 0) {
            throw new IllegalArgumentException("putParams needs key/value pairs, got " + keyValues.length + " strings");
        }
        for (int i = 0; i < keyValues.length; i += 2) {
            String key = keyValues[i];
            String value = keyValues[i + 1];
            if (key != null && value != null) {
                put(key, value);
            }
        }
    }
}
