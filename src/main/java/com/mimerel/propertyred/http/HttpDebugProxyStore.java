/*
 * Stores a debug HTTP proxy setting (enabled flag, host and port) in a private SharedPreferences
 * file reached through the application instance, and turns it into a java.net.Proxy. The getters
 * fall back to defaults when the application instance is missing or a value is absent or out of
 * range. save normalizes its input before writing. resolveForConnection combines an explicit
 * proxy, the flag and the stored address.
 */
package com.mimerel.propertyred.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.mimerel.propertyred.PropertyRedApplication;

import java.net.InetSocketAddress;
import java.net.Proxy;

/**
 * 调试抓包：手机与电脑连同一网络，将代理指向抓包程序所在电脑（如 Proxyman）。
 */
public final class HttpDebugProxyStore {

    private static final String PREF_NAME = "http_debug_proxy_prefs";
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_HOST = "host";
    private static final String KEY_PORT = "port";

    private static final String DEFAULT_HOST = "192.168.0.100";
    private static final int DEFAULT_PORT = 8888;

    private HttpDebugProxyStore() {
    }

    /**
     * Returns null before the application instance exists. Every caller therefore uses defaults or
     * does nothing in that case.
     */
    private static SharedPreferences prefs() {
        PropertyRedApplication app = PropertyRedApplication.getInstance();
        if (app == null) {
            return null;
        }
        return app.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isEnabled() {
        SharedPreferences p = prefs();
        return p != null && p.getBoolean(KEY_ENABLED, false);
    }

    public static String getHost() {
        SharedPreferences p = prefs();
        if (p == null) {
            return DEFAULT_HOST;
        }
        String h = p.getString(KEY_HOST, DEFAULT_HOST);
        return h != null ? h.trim() : DEFAULT_HOST;
    }

    public static int getPort() {
        SharedPreferences p = prefs();
        if (p == null) {
            return DEFAULT_PORT;
        }
        int port = p.getInt(KEY_PORT, DEFAULT_PORT);
        // Out-of-range stored ports, such as 0 or 70000, read back as 8888.
        return port > 0 && port <= 65535 ? port : DEFAULT_PORT;
    }

    public static void save(boolean enabled, String host, int port) {
        SharedPreferences p = prefs();
        if (p == null) {
            return;
        }
        String h = host == null ? "" : host.trim();
        int sanitizedPort = port > 0 && port <= 65535 ? port : DEFAULT_PORT;
        p.edit()
                .putBoolean(KEY_ENABLED, enabled && !TextUtils.isEmpty(h))
                .putString(KEY_HOST, TextUtils.isEmpty(h) ? DEFAULT_HOST : h)
                .putInt(KEY_PORT, sanitizedPort)
                .apply();
    }

    /**
     * 业务代码显式传入 proxy 时优先生效；否则在调试开关打开且 host 有效时注入。
     */
    public static Proxy resolveForConnection(Proxy explicitProxy) {
        if (explicitProxy != null) {
            return explicitProxy;
        }
        if (!isEnabled()) {
            return null;
        }
        String host = getHost();
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        int port = getPort();
        return new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(host, port));
    }
}
