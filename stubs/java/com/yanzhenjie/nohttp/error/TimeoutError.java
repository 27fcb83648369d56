// Replacement for NoHttp (com.yanzhenjie.nohttp): an error type callers check (no registry serves it).
package com.yanzhenjie.nohttp.error;

/** Connecting or reading timed out. */
public class TimeoutError extends Exception {

    public TimeoutError(String message, Throwable cause) {
        super(message, cause);
    }
}
