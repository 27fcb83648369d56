// Replacement for BGAQRCode-Android's scanner view (cn.bingoogolapple.qrcode; no registry serves it). The camera is
// a device: this stand-in has none, so startCamera reports the camera error to the delegate and no preview is
// scanned. decodeQRCode decodes a picture for real and reports through the delegate.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.InputStream;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final ScanBoxView scanBoxView;
    private Delegate delegate;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        scanBoxView = new ScanBoxView(context);
        scanBoxView.setVisibility(GONE);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    public void startCamera() {
        if (delegate != null) {
            delegate.onScanQRCodeOpenCameraError();
        }
    }

    public void stopCamera() {
    }

    public void startSpot() {
    }

    public void stopSpot() {
    }

    public void startSpotAndShowRect() {
        startSpot();
        showScanRect();
    }

    public void showScanRect() {
        scanBoxView.setVisibility(VISIBLE);
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
        delegate = null;
    }

    /** Decodes the picture (a file path, or a content/file URI string) and reports the text, or null. */
    public void decodeQRCode(String picturePath) {
        String result;
        if (picturePath.startsWith("content:") || picturePath.startsWith("file:")) {
            try (InputStream in = getContext().getContentResolver().openInputStream(Uri.parse(picturePath))) {
                result = QRCodeDecoder.syncDecodeQRCode(BitmapFactory.decodeStream(in));
            } catch (Exception e) {
                result = null;
            }
        } else {
            result = QRCodeDecoder.syncDecodeQRCode(picturePath);
        }
        if (delegate != null) {
            delegate.onScanQRCodeSuccess(result);
        }
    }
}
