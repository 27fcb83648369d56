// Replacement for NoHttp (com.yanzhenjie.nohttp): the error of a non-2xx answer (no registry serves it).
package com.yanzhenjie.nohttp.error;

/** The server answered with a status outside 2xx; the response still carries the parsed body if any. */
public class ServerError extends Exception {

    public ServerError(int responseCode) {
        super("HTTP " + responseCode);
    }
}
