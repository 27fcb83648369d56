/*
 * Writes a 2400x1200 PNG that is solid red on top and speckled below, compresses it with Tiny's
 * default file options, and checks that the output is a smaller file decoding to 1200x600 that is
 * still red at a top-half point.
 */
package com.zxy.tiny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class TinyTest {

    @Test
    public void compressesToASmallerReadableImage() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(2400, 1200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // A fixed seed keeps the noise, and so the source PNG size, the same on every run.
        Random random = new Random(1);
        for (int y = 600; y < 1200; y += 3) {
            for (int x = 0; x < 2400; x += 3) {
                bitmap.setPixel(x, y, 0xff000000 | random.nextInt(0xffffff));
            }
        }
        File source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "source.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Tiny.getInstance().init(RuntimeEnvironment.getApplication());
        String[] result = new String[1];
        Tiny.getInstance().source(source.getPath()).asFile().withOptions(new Tiny.FileCompressOptions())
                .compress((ok, outFile, t) -> result[0] = ok ? outFile : "failed: " + t);
        shadowOf(Looper.getMainLooper()).idle();

        File out = new File(result[0]);
        assertTrue(out.length() > 0 && out.length() < source.length());
        try (InputStream in = new FileInputStream(out)) {
            Bitmap decoded = BitmapFactory.decodeStream(in);
            assertEquals(1200, decoded.getWidth());
            assertEquals(600, decoded.getHeight());
            // Point (100,100) in the halved image comes from about (200,200) in the source, inside
            // the red top half, so red is expected to stay above 240 with little green or blue.
            int pixel = decoded.getPixel(100, 100);
            assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) < 16);
        }
    }
}
