// Replacement for NoHttp (com.yanzhenjie.nohttp): the global settings (no registry serves it).
package com.yanzhenjie.nohttp;

import java.net.Proxy;

/**
 * Global headers (copied into every request when it is created), timeouts and a proxy hook that is
 * asked for each connection.
 */
public final class InitializationConfig {

    /** Chooses the proxy for one connection; null means a direct connection. */
    public interface ProxyHook {
        Proxy proxy();
    }

    private final Headers mHeaders;
    private final int mConnectTimeout;
    private final int mReadTimeout;
    private final ProxyHook mProxyHook;

    private InitializationConfig(Builder builder) {
        mHeaders = builder.mHeaders;
        mConnectTimeout = builder.mConnectTimeout;
        mReadTimeout = builder.mReadTimeout;
        mProxyHook = builder.mProxyHook;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Headers getHeaders() {
        return mHeaders;
    }

    public int getConnectTimeout() {
        return mConnectTimeout;
    }

    public int getReadTimeout() {
        return mReadTimeout;
    }

    public Proxy getProxy() {
        return mProxyHook == null ? null : mProxyHook.proxy();
    }

    public static final class Builder {
        private final Headers mHeaders = new Headers();
        private int mConnectTimeout = 10000;
        private int mReadTimeout = 10000;
        private ProxyHook mProxyHook;

        public Builder connectionTimeout(int millis) {
            mConnectTimeout = millis;
            return this;
        }

        public Builder readTimeout(int millis) {
            mReadTimeout = millis;
            return this;
        }

        public Builder addHeader(String key, String value) {
            mHeaders.add(key, value);
            return this;
        }

        public Builder proxy(ProxyHook hook) {
            mProxyHook = hook;
            return this;
        }

        public InitializationConfig build() {
            return new InitializationConfig(this);
        }
    }
}
