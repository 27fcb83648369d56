// Replacement for NoHttp (com.yanzhenjie.nohttp): an error type callers check (no registry serves it).
package com.yanzhenjie.nohttp.error;

/** The connection could not be made (refused, unreachable network). */
public class NetworkError extends Exception {

    public NetworkError(String message, Throwable cause) {
        super(message, cause);
    }
}
