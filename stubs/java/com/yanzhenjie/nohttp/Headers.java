// Replacement for NoHttp (com.yanzhenjie.nohttp): header map (no registry serves it).
package com.yanzhenjie.nohttp;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Header names are compared without regard to case; each keeps the spelling it was first added
 * with. Response headers also carry the status code (0 when no response arrived).
 */
public class Headers extends TreeMap<String, List<String>> {

    private int mResponseCode;

    public Headers() {
        super(String.CASE_INSENSITIVE_ORDER);
    }

    public Headers(int responseCode) {
        this();
        mResponseCode = responseCode;
    }

    public void add(String key, String value) {
        List<String> values = get(key);
        if (values == null) {
            values = new ArrayList<>();
            put(key, values);
        }
        values.add(value);
    }

    public void set(String key, String value) {
        remove(key);
        add(key, value);
    }

    public List<String> getValues(String key) {
        return get(key);
    }

    public String getFirstValue(String key) {
        List<String> values = get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    public int getResponseCode() {
        return mResponseCode;
    }
}
