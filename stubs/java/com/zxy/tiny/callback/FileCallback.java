// Replacement for Tiny (com.zxy.tiny), the image compression library (no registry serves it): its file callback.
package com.zxy.tiny.callback;

public interface FileCallback {

    /** Called on the main thread; on failure outfile is null and t tells why. */
    void callback(boolean isSuccess, String outfile, Throwable t);
}
