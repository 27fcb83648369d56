// Replacement for NoHttp (com.yanzhenjie.nohttp): HTTP methods (no registry serves it).
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    GET, POST
}
