/*
 * Lets the user choose a visit end date within three days, request a visitor pass for the
 * session's community, and then cancel or share it. The day buttons only change which button is
 * selected and the date text; the generate button sends that text as endDate (796). ScreenActivity
 * delivers replies with code 20000 to onData, which for 797 clears the pass and otherwise reads
 * visitorId and qrCode, draws the QR bitmap and switches the page to the pass view. visitorId and
 * qrBitmap carry the pass from that reply to the cancel and WeChat buttons.
 */
package com.mimerel.propertyred.ui.door;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.flyco.roundview.RoundTextView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.datepicker.DateFormatUtils;
import com.mimerel.propertyred.ui.ScreenActivity;
import com.mimerel.propertyred.utils.CommUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.Map;

/**
 * 邀约访客: pick the last day of the visit (today, tomorrow, the day after), generate the visitor
 * pass (a QR code of the pass the backend issues), cancel it or forward it by WeChat.
 */
public class DoorAddGuestActivity extends ScreenActivity implements View.OnClickListener {

    TextView textViewVisitingCommunity;
    RoundTextView button_nowadays;
    RoundTextView button_tomorrow;
    RoundTextView button_the_day_after_tomorrow;
    TextView textViewEndDate;
    LinearLayout linearLayoutAboveImageQrcode;
    ImageView imageViewQrCodeInfo;
    LinearLayout linearLayoutTwoText;
    RoundTextView button_generate_qrcode;
    LinearLayout linearLayoutTwobuttonforshare;
    RoundTextView button_cancel_the_invitation;
    RoundTextView button_wechat_forwarding;

    /**
     * Set from a generate reply and sent by cancel; set to null once a cancel succeeds.
     */
    private String visitorId;
    /**
     * The last drawn QR image, which the forward button shares to WeChat.
     */
    private Bitmap qrBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_door_add_guest;
    }

    @Override
    protected String title() {
        return "邀约访客";
    }

    @Override
    protected void initToolBar(ToolbarHelper toolbarHelper) {
        super.initToolBar(toolbarHelper);
        // Keeps the title and back arrow from ScreenActivity and adds a right-side 授权记录 button
        // that opens the authorization history screen.
        toolbarHelper.setLayoutRight(true, 1, "授权记录", v -> ActivityUtils.startActivity(DoorAuthHistoryActivity.class));
    }

    @Override
    protected void initViews() {
        textViewVisitingCommunity.setText(_sessionErrorActivity.getShopInfoOrCommunityName());
        // One listener serves all six buttons; onClick tells them apart by reference.
        for (View v : new View[]{button_nowadays, button_tomorrow, button_the_day_after_tomorrow, button_generate_qrcode,
                button_cancel_the_invitation, button_wechat_forwarding}) {
            v.setOnClickListener(this);
        }
        // Starts with today selected and the generate view showing, before any pass exists.
        pickDay(button_nowadays, 0);
        showPass(false);
    }

    private void pickDay(View button, int days) {
        button_nowadays.setSelected(button == button_nowadays);
        button_tomorrow.setSelected(button == button_tomorrow);
        button_the_day_after_tomorrow.setSelected(button == button_the_day_after_tomorrow);
        // days is multiplied as a long; days 1 adds 86,400,000 ms to now, which gives tomorrow's
        // date.
        textViewEndDate.setText(DateFormatUtils.long2Str(System.currentTimeMillis() + days * 86400000L, false));
    }

    private void showPass(boolean shown) {
        // shown true hides the header block and the generate button and reveals the QR image, its
        // text row and the cancel/forward row; false does the reverse.
        linearLayoutAboveImageQrcode.setVisibility(shown ? View.GONE : View.VISIBLE);
        button_generate_qrcode.setVisibility(shown ? View.GONE : View.VISIBLE);
        imageViewQrCodeInfo.setVisibility(shown ? View.VISIBLE : View.GONE);
        linearLayoutTwoText.setVisibility(shown ? View.VISIBLE : View.GONE);
        linearLayoutTwobuttonforshare.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only the generate and cancel branches fill this map; day and share taps leave it unused.
        Map<String, Object> params = new HashMap<>();
        if (v == button_nowadays) {
            pickDay(v, 0);
        } else if (v == button_tomorrow) {
            pickDay(v, 1);
        } else if (v == button_the_day_after_tomorrow) {
            pickDay(v, 2);
        } else if (v == button_generate_qrcode) {
            params.put("communityId", _sessionErrorActivity.getCommunityId());
            // endDate is the displayed date text itself, so its format is whatever long2Str
            // produced.
            params.put("endDate", textViewEndDate.getText().toString());
            // With non-null params, request() sends a JSON POST; a reply with code 20000 reaches
            // onData with id 796.
            request(796, Constants.getInstance().addVisitorPass(), params);
        } else if (v == button_cancel_the_invitation) {
            params.put("visitorId", visitorId);
            // Sends the id from the last generate reply; id 797 sends the success to the cancel
            // branch of onData.
            request(797, Constants.getInstance().cancelVisitorPass(), params);
        } else if (v == button_wechat_forwarding) {
            // Shares qrBitmap as an image to WeChat; only an error gives feedback, a toast with
            // the exception message.
            new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(new UMImage(this, qrBitmap))
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {
                            CommUtils.displayToastShort(DoorAddGuestActivity.this, "分享失败：" + t.getMessage());
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform) {
                        }
                    }).share();
        }
    }

    /**
     * Nothing is fetched on start, so the inherited no-data retry, which calls this method, does
     * nothing.
     */
    @Override
    protected void gainDatas() {
    }

    @Override
    protected void onData(int what, String data) {
        // The data of a cancel reply is not read; the page goes back to the date picker.
        if (what == 797) {
            visitorId = null;
            showPass(false);
            CommUtils.displayToastShort(this, "邀约已取消");
            return;
        }
        JSONObject pass = JSON.parseObject(data);
        // visitorId is stored before the QR is drawn, so it stays set even when encoding fails
        // below.
        visitorId = pass.getString("visitorId");
        try {
            // The matrix is requested at 400 by 400, the same size as the bitmap, so each cell
            // maps to one pixel.
            BitMatrix matrix = new QRCodeWriter().encode(pass.getString("qrCode"), BarcodeFormat.QR_CODE, 400, 400);
            qrBitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.RGB_565);
            for (int x = 0; x < 400; x++) {
                for (int y = 0; y < 400; y++) {
                    // Set cells become black pixels and the rest white.
                    qrBitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
        } catch (WriterException e) {
            // On failure the pass view stays hidden and the image view keeps whatever it showed
            // before.
            CommUtils.displayToastShort(this, "二维码生成失败");
            return;
        }
        imageViewQrCodeInfo.setImageBitmap(qrBitmap);
        showPass(true);
    }
}
