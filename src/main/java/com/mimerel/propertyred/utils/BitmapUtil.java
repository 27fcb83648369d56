package com.mimerel.propertyred.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.mimerel.propertyred.constant.ConstantApi;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.listener.CallServer;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.listener.PreloadAdvertiseMentSubListener;
import com.mimerel.propertyred.response.SingleObjectTools;
import com.tencent.mmkv.MMKV;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONObject;

import java.util.Map;

/**
 * Bitmap helpers, and the preloading of the launch advertisement.
 */
public class BitmapUtil {

    /**
     * MMKV key of the preloaded launch advertisement: the reply's data, a Shuffling
     * {twinkleDate, picUrls[{picUrlAll, interlinkage}]} as JSON; "" when there is none.
     */
    public static final String P_ADVERTISEMENT = "p_advertisement";
    private static final String URL_LAUNCH_AD = "app/v1/getLaunchAdvertisement";

    /**
     * Fetches the launch advertisement, puts its pictures in Glide's cache, keeps it under
     * P_ADVERTISEMENT for the next start, clears "p_isneed_advertising_preloading" and tells the
     * listener. A failed or refused fetch changes nothing.
     */
    public static void methodNeedPreloadAdvertiseMent(Activity activity, PreloadAdvertiseMentSubListener listener) {
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(Constants.getInstance().getPublic_url_prefix() + URL_LAUNCH_AD, RequestMethod.GET);
        CallServer.getInstance().add(activity, ConstantApi.WHAT_NEEDPRELOADADVERTISEMENT, request, null, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> map) {
                SingleObjectTools tools = response.getHeaders().getResponseCode() == 200
                        ? SingleObjectTools.getSingleObject(response.get().toString()) : null;
                if (tools == null || tools.getCode() != 20000) {
                    return;
                }
                String data = tools.getData() == null ? "" : tools.getData();
                JSONArray pictures = data.isEmpty() ? null : JSON.parseObject(data).getJSONArray("picUrls");
                for (int i = 0; pictures != null && i < pictures.size(); i++) {
                    Glide.with(activity.getApplicationContext()).load(pictures.getJSONObject(i).getString("picUrlAll")).preload();
                }
                MMKV.defaultMMKV().encode(P_ADVERTISEMENT, data);
                MMKV.defaultMMKV().encode(ConstantApi.P_ISNEED_ADVERTISING_PRELOADING, false);
                if (listener != null) {
                    listener.afterPreloadAdvertiseMent();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> map) {
            }
        }, true, false);
    }

    /**
     * Draws the drawable into a new bitmap of its own size (at least 1 x 1), so the result may be
     * recycled without touching the drawable.
     */
    public static Bitmap drawableToBitamp(Drawable drawable) {
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * A copy on a white ground: transparent parts turn white instead of black in shared
     * thumbnails.
     */
    public static Bitmap changeColor(Bitmap bitmap) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return result;
    }
}
