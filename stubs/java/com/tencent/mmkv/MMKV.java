// Replacement for MMKV (com.tencent:mmkv): the served library needs native code the JVM can't load;
// this keeps the values in the app's SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * The default store, kept in the SharedPreferences file "mmkv". A value read back under another
 * type than it was written with gives the default.
 */
public class MMKV {

    private static Context sContext;

    private final SharedPreferences mPreferences;

    private MMKV(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static MMKV defaultMMKV() {
        if (sContext == null) {
            throw new IllegalStateException("MMKV.initialize() has not been called");
        }
        return new MMKV(sContext.getSharedPreferences("mmkv", Context.MODE_PRIVATE));
    }

    private Object value(String key) {
        return mPreferences.getAll().get(key);
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        Object value = value(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        Object value = value(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public boolean decodeBool(String key) {
        Object value = value(key);
        return value instanceof Boolean && (Boolean) value;
    }

    public float decodeFloat(String key) {
        Object value = value(key);
        return value instanceof Float ? (Float) value : 0f;
    }

    @SuppressWarnings("unchecked")
    public Set<String> decodeStringSet(String key) {
        Object value = value(key);
        return value instanceof Set ? (Set<String>) value : null;
    }

    /**
     * Always returns true because apply() only queues the disk write, so a failed write is never
     * seen here. MMKV's encode returns false when a write fails.
     */
    public boolean encode(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
        return true;
    }

    public boolean encode(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
        return true;
    }

    public boolean encode(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
        return true;
    }

    public boolean encode(String key, float value) {
        mPreferences.edit().putFloat(key, value).apply();
        return true;
    }

    public boolean encode(String key, Set<String> value) {
        mPreferences.edit().putStringSet(key, value).apply();
        return true;
    }

    public MMKV putInt(String key, int value) {
        encode(key, value);
        return this;
    }
}
