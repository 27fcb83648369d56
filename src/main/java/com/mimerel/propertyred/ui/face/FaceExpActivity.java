package com.mimerel.propertyred.ui.face;

import android.os.Bundle;
import android.widget.TextView;

import com.mimerel.propertyred.R;
import com.mimerel.propertyred.ui.ScreenActivity;

/**
 * Face capture (liveness: turn the head). It needs the licensed face SDK, whose licence is refused
 * here, so the screen says that capture is unavailable and captures nothing.
 */
public class FaceExpActivity extends ScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_face_exp;
    }

    @Override
    protected String title() {
        return "人脸采集";
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.textviewfaceexp)).setText("人脸识别授权未通过，暂时无法采集人脸");
    }

    @Override
    protected void gainDatas() {
    }

    @Override
    protected void onData(int what, String data) {
    }
}
