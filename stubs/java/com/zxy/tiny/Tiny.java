// Replacement for Tiny (com.zxy.tiny), the image compression library (no registry serves it): decodes the source
// with BitmapFactory (scaled down to at most MAX_SIDE pixels, turned upright by its EXIF orientation) and writes it
// with Bitmap.compress as a JPEG to a new file.
package com.zxy.tiny;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;

import androidx.exifinterface.media.ExifInterface;

import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class Tiny {

    private static final int MAX_SIDE = 1920;
    private static final Tiny INSTANCE = new Tiny();

    private File outDir;

    public static Tiny getInstance() {
        return INSTANCE;
    }

    /** Compressed files go to the application's cache directory (without init: java.io.tmpdir). */
    public void init(Application application) {
        outDir = application.getCacheDir();
    }

    public FileRequest source(String path) {
        return new FileRequest(path);
    }

    public static class FileCompressOptions {
        public Bitmap.Config config = Bitmap.Config.ARGB_8888;
        public int quality = 76;
    }

    public final class FileRequest {
        private final String path;
        private FileCompressOptions options = new FileCompressOptions();

        private FileRequest(String path) {
            this.path = path;
        }

        public FileRequest asFile() {
            return this;
        }

        public FileRequest withOptions(FileCompressOptions options) {
            if (options != null) {
                this.options = options;
            }
            return this;
        }

        /** Compresses now; the callback is posted to the main thread. */
        public void compress(final FileCallback callback) {
            // Unlike Tiny, which compresses on a background thread, this stub decodes, rotates and
            // writes the file on the calling thread, so a call from the main thread blocks it;
            // only the callback is posted.
            String out = null;
            Throwable error = null;
            try {
                out = compressToFile();
            } catch (Exception | OutOfMemoryError e) {
                error = e;
            }
            final String outFile = out;
            final Throwable t = error;
            new Handler(Looper.getMainLooper()).post(() -> callback.callback(t == null, outFile, t));
        }

        private String compressToFile() throws IOException {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            decode(o);
            if (o.outWidth <= 0 || o.outHeight <= 0) {
                throw new IOException("not a readable image: " + path);
            }
            o.inJustDecodeBounds = false;
            o.inSampleSize = 1;
            while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > MAX_SIDE) {
                o.inSampleSize *= 2;
            }
            o.inPreferredConfig = options.config;
            Bitmap bitmap = decode(o);
            if (bitmap == null) {
                throw new IOException("cannot decode " + path);
            }
            int degrees;
            try (InputStream in = new FileInputStream(path)) {
                degrees = new ExifInterface(in).getRotationDegrees();
            }
            if (degrees != 0) {
                Matrix m = new Matrix();
                m.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            }
            File dir = outDir != null ? outDir : new File(System.getProperty("java.io.tmpdir"));
            dir.mkdirs();
            File out = File.createTempFile("tiny_", ".jpg", dir);
            try (OutputStream os = new FileOutputStream(out)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, os)) {
                    throw new IOException("cannot write " + out);
                }
            }
            bitmap.recycle();
            return out.getAbsolutePath();
        }

        private Bitmap decode(BitmapFactory.Options o) throws IOException {
            try (InputStream in = new FileInputStream(path)) {
                return BitmapFactory.decodeStream(in, null, o);
            }
        }
    }
}
