/*
 * Round-trips a QR code through a PNG file. ZXing's QRCodeWriter encodes a URL with non-ASCII
 * text, the modules are painted into a 300x300 bitmap, and the bitmap is saved in the app's cache
 * directory. The test then checks that QRCodeDecoder.syncDecodeQRCode reads the same text back
 * from that path. An empty bitmap must decode to null. Robolectric supplies Bitmap and the file
 * system.
 */
package cn.bingoogolapple.qrcode.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class QRCodeDecoderTest {

    @Test
    public void decodesAQrPictureFile() throws Exception {
        String text = "https://127.0.0.1/door?id=42&名=门";
        // The UTF-8 bytes are passed as ISO-8859-1 characters, ZXing's default QR charset, so the
        // code stores exactly the UTF-8 bytes; the decoder must still return the original string.
        BitMatrix matrix = new QRCodeWriter().encode(new String(text.getBytes("UTF-8"), "ISO-8859-1"), BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                // One pixel per matrix cell, black where a module is set.
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals(text, QRCodeDecoder.syncDecodeQRCode(file.getPath()));
        // A newly created 100x100 bitmap holds no code, so the decoder must return null rather
        // than throw.
        assertNull(QRCodeDecoder.syncDecodeQRCode(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
    }
}
