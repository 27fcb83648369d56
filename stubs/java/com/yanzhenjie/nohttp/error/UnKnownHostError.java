// Replacement for NoHttp (com.yanzhenjie.nohttp): an error type callers check (no registry serves it).
package com.yanzhenjie.nohttp.error;

/** The host name could not be resolved. */
public class UnKnownHostError extends Exception {

    public UnKnownHostError(String message, Throwable cause) {
        super(message, cause);
    }
}
