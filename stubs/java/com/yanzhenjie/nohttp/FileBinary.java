// Replacement for NoHttp (com.yanzhenjie.nohttp): a file sent as a multipart part (no registry serves it).
package com.yanzhenjie.nohttp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

/**
 * Streams a local file as a multipart part, typed by its name or application/octet-stream.
 */
public class FileBinary implements Binary {

    private final File mFile;

    public FileBinary(File file) {
        mFile = file;
    }

    @Override
    public String getFileName() {
        return mFile.getName();
    }

    @Override
    public String getMimeType() {
        String type = URLConnection.guessContentTypeFromName(mFile.getName());
        return type == null ? "application/octet-stream" : type;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        try (InputStream in = new FileInputStream(mFile)) {
            BasicRequest.copy(in, out);
        }
    }
}
