// Replacement for NoHttp (com.yanzhenjie.nohttp): the default User-Agent (no registry serves it).
package com.yanzhenjie.nohttp;

import android.os.Build;

public final class UserAgent {

    private UserAgent() {
    }

    public static String instance() {
        return "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }
}
