// Replacement for NoHttp (com.yanzhenjie.nohttp): a file part of a multipart body (no registry serves it).
package com.yanzhenjie.nohttp;

import java.io.IOException;
import java.io.OutputStream;

public interface Binary {

    String getFileName();

    String getMimeType();

    void writeTo(OutputStream out) throws IOException;
}
