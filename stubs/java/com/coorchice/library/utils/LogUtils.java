// Replacement for LogUtils (com.coorchice.library.utils): debug logging (no registry serves it in the form
// the code calls).
package com.coorchice.library.utils;

import android.util.Log;

public class LogUtils {

    public static void d(String msg) {
        Log.d("SuperTextView", msg);
    }
}
