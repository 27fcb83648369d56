/*
 * Collects a finger-drawn signature for a repair and uploads it. SignView keeps one Path: touch
 * events extend it, onDraw strokes it, and the clear button resets it. On submit the view is
 * rendered into a bitmap and written as PNG to sign.png in the cache directory. That file is sent
 * as a multipart POST with the repair id from extra_repair_repairid under request code 897. When
 * onData is reached, the screen posts EventRepair(3035) on EventBus, shows a toast and closes.
 */
package com.mimerel.propertyred.ui.property;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.event.EventRepair;
import com.mimerel.propertyred.ui.ScreenActivity;
import com.mimerel.propertyred.utils.CommUtils;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 工单签字: the owner signs a finished repair's work order with a finger; the signature is
 * uploaded as a PNG (897) and the repair list reloads (EventRepair 3035).
 */
public class WorkQianZiActivity extends ScreenActivity {

    /**
     * Built in code and added to the framesignature container, rather than declared in the layout.
     */
    private SignView signView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // gainDatas is never called: nothing needs to be loaded before signing.
        initViews();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_work_qianzi;
    }

    @Override
    protected String title() {
        return "工单签字";
    }

    @Override
    protected void initViews() {
        signView = new SignView(this);
        ((FrameLayout) findViewById(R.id.framesignature)).addView(signView);
        findViewById(R.id.buttonsignclear).setOnClickListener(v -> signView.clear());
        findViewById(R.id.buttonsignsubmit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Each submit overwrites the same sign.png in the cache directory. signature shows its own
        // toast and returns null when nothing was drawn or the write failed, so submit simply
        // stops.
        File file = signView.signature(new File(getCacheDir(), "sign.png"));
        if (file == null) {
            return;
        }
        Request<String> request = NoHttp.createStringRequest(Constants.getInstance().uploadRepairUserSignImg(), RequestMethod.POST);
        // Multipart mode lets the PNG travel as a file part next to the repairId text field.
        request.setMultipartFormEnable(true);
        request.add("repairId", getIntent().getStringExtra("extra_repair_repairid"));
        request.add("file", new FileBinary(file));
        // The repair id is also passed as a separate map alongside the built request.
        Map<String, Object> params = new HashMap<>();
        params.put("repairId", getIntent().getStringExtra("extra_repair_repairid"));
        request(897, request, params);
    }

    @Override
    protected void gainDatas() {
    }

    @Override
    protected void onData(int what, String data) {
        // Any reply reaching onData is handled as a successful upload, since 897 is the only
        // request this screen sends.
        EventBus.getDefault().post(new EventRepair(3035));
        CommUtils.displayToastShort(this, "签字成功");
        methodBack();
    }

    /**
     * A white pad that draws the finger's strokes.
     */
    public static class SignView extends View {
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public SignView(Context context) {
            super(context);
            setBackgroundColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            // Strokes are 6 pixels wide and drawn in the paint's default color on the white
            // background.
            paint.setStrokeWidth(6);
        }

        /** The signature written to the file as a PNG; null, with the reason shown, when there is none. */
        public File signature(File file) {
            // The path is empty before the first touch and again after clear.
            if (path.isEmpty()) {
                CommUtils.displayToastShort(getContext(), "请先签字");
                return null;
            }
            // Math.max(1, ...) keeps the size at least 1x1, because createBitmap throws on a zero
            // width or height when the view has not been laid out yet.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
            // draw paints the white background and then onDraw's path, so the PNG matches what is
            // on screen at the view's size.
            draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 has no effect here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                CommUtils.displayToastShort(getContext(), "签名保存失败");
                return null;
            }
            return file;
        }

        public void clear() {
            path.reset();
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // ACTION_DOWN starts a new subpath at the touch point, so separate strokes are not
            // joined. Move, up and every other action add a straight segment from the last point.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                path.moveTo(event.getX(), event.getY());
            } else {
                path.lineTo(event.getX(), event.getY());
            }
            invalidate();
            // Returning true claims the gesture, so the view keeps receiving the move events that
            // follow the down.
            return true;
        }
    }
}
