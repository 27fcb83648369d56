/*
 * Collects an incident address, a description and at least one photo, and posts them together as
 * one multipart request. pickImages wires the album picker so that the images list and the picker
 * view stay in step. submit checks the three inputs in order, builds text fields and file parts
 * from the same list, and passes both to PagedList.upload under code 759. On success the screen
 * shows a toast and closes.
 */
package com.mimerel.propertyred.ui.enforce;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.imagespick.ImageBean;
import com.mimerel.propertyred.imagespick.ImageShowPickerBean;
import com.mimerel.propertyred.imagespick.ImageShowPickerListener;
import com.mimerel.propertyred.imagespick.ImageShowPickerView;
import com.mimerel.propertyred.imagespick.Loader;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.ui.PagedList;
import com.mimerel.propertyred.utils.CommUtils;
import com.mimerel.propertyred.views.ClearEditText;
import com.mimerel.propertyred.views.FJEditTextCount;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.nohttp.Binary;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 执法上报 (tile 923): a report with an address, a description and photos, sent as one multipart
 * form (759).
 */
public class EnforceUpLoadActivity extends ErrorActivity {

    private ClearEditText editViewAddress;
    private FJEditTextCount editViewContent;
    /**
     * Paths of the picked photos, in picker order. The picker listener appends to it and removes
     * from it, and submit reads it to build the file parts.
     */
    private final ArrayList<ImageBean> images = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_enforce_upload;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void initToolBar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("执法上报");
        toolbarHelper.setLayoutLeft(true, R.drawable.backicon, v -> methodBack());
    }

    @Override
    protected void initViews() {
        editViewAddress = findViewById(R.id.editviewenforceaddress);
        editViewContent = findViewById(R.id.edittextviewenforcecontent);
        ImageShowPickerView pickerView = findViewById(R.id.it_picker_view_enforce);
        // The picker gets this same list, so the photos it shows are the ones submit uploads.
        pickImages(this, pickerView, images);
        findViewById(R.id.buttonenforcesubmit).setOnClickListener(v -> submit());
    }

    /**
     * Sets up a picker whose "add" cell opens the album (with camera); picked files join both the
     * view and the upload list, and a deleted one leaves both.
     */
    public static void pickImages(ErrorActivity activity, ImageShowPickerView pickerView, ArrayList<ImageBean> images) {
        pickerView.setImageLoaderInterface(new Loader());
        pickerView.setmAddLabel(R.drawable.addpublish);
        pickerView.setPickerListener(new ImageShowPickerListener() {
            @Override
            public void addOnClickListener(int remainNum) {
                Album.image(activity).multipleChoice().camera(true).columnCount(3).selectCount(remainNum + 1).onResult(result -> {
                    // Each picked file becomes one ImageBean that is appended to both images and
                    // the view in the same order, which keeps their indices matched for
                    // delOnClickListener.
                    for (AlbumFile file : result) {
                        ImageBean bean = new ImageBean(file.getPath());
                        images.add(bean);
                        pickerView.addData(bean);
                    }
                }).start();
            }

            @Override
            public void picOnClickListener(List<ImageShowPickerBean> list, int position, int remainNum) {
            }

            @Override
            public void delOnClickListener(int position, int remainNum) {
                // Removing by the picker's position is correct only because every add appended to
                // images and to the view together, so the same index names the same photo in both.
                images.remove(position);
            }

            @Override
            public void longClickListener(List<ImageShowPickerBean> list, int position, int remainNum) {
            }
        });
        pickerView.show();
    }

    private void submit() {
        // Both texts are trimmed, so input made only of spaces counts as empty.
        String address = editViewAddress.getText().toString().trim();
        String content = editViewContent.getText().trim();
        // The checks run address, then content, then photos. The first one that is missing shows
        // its toast, and nothing is sent.
        if (TextUtils.isEmpty(address)) {
            CommUtils.displayToastShort(this, "请输入事发地址");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            CommUtils.displayToastShort(this, "请输入上报内容");
            return;
        }
        if (images.isEmpty()) {
            CommUtils.displayToastShort(this, "请上传现场图片");
            return;
        }
        StringRequest request = new StringRequest(Constants.getInstance().addReport(), RequestMethod.POST);
        Map<String, Object> params = new HashMap<>();
        params.put("communityId", _sessionErrorActivity.getCommunityId());
        params.put("shopInfoId", _sessionErrorActivity.getShopInfoId());
        params.put("reportAddress", address);
        params.put("reportContent", content);
        // Every field is sent as text through String.valueOf, so a null session id becomes the
        // text "null".
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            request.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        List<Binary> files = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        // Each photo path gives one file part for the request and the same path in params, so
        // params mirrors the request with paths in place of file bodies.
        for (ImageBean bean : images) {
            files.add(new FileBinary(new File(bean.getImageShowPickerUrl())));
            paths.add(bean.getImageShowPickerUrl());
        }
        request.add("fileList", files);
        params.put("fileList", paths);
        // The callback runs only on success; it shows the toast and then finishes this activity
        // through methodBack.
        PagedList.upload(this, 759, request, params, () -> {
            CommUtils.displayToastShort(this, "提交成功~");
            methodBack();
        });
    }

    @Override
    protected void gainDatas() {
    }

    @Override
    protected void onClickNoData(View v) {
    }

    @Override
    protected void methodBack() {
        ActivityUtils.finishActivity(this);
    }
}
