/*
 * Form for publishing a rental listing. initViews fills the defaults from the session, wires the
 * pickers, dialogs, photo picker and accessory grid, and gainDatas then loads the accessory and
 * payment-mode lists for the current community. A community chosen in CityPicker comes back as
 * EventCommunity 892 and replaces communityId. submit checks the fields in a fixed order, joins
 * the checked accessory ids, and sends the text fields and photo files as one multipart POST
 * through PagedList.upload, then closes the page on success.
 */
package com.mimerel.propertyred.ui.houserentorsell;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.databinding.DialoghousefaceBinding;
import com.mimerel.propertyred.databinding.DialoghousepaytypeBinding;
import com.mimerel.propertyred.event.EventCommunity;
import com.mimerel.propertyred.imagespick.ImageBean;
import com.mimerel.propertyred.imagespick.ImageShowPickerView;
import com.mimerel.propertyred.imagespick.alertview.AlertView;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.response.BaseServiceBean;
import com.mimerel.propertyred.response.HouseConfigBottomBean;
import com.mimerel.propertyred.response.HouseConfigBottomBeanListTools;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.ui.PagedList;
import com.mimerel.propertyred.ui.enforce.EnforceUpLoadActivity;
import com.mimerel.propertyred.ui.home.CityPickerActivity;
import com.mimerel.propertyred.utils.CommUtils;
import com.mimerel.propertyred.views.ClearEditText;
import com.mimerel.propertyred.views.FJEditTextCountPublish;
import com.yanzhenjie.nohttp.Binary;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布房源 (from the rent/sell page, web 800): title, community (the same company's communities,
 * CityPicker 890), contact, area, house type, facing, floor, monthly rent, payment mode (803),
 * photos, accessories (802) and a description, sent as one multipart form.
 */
public class HousePublishSubmitActivity extends ErrorActivity {

    /**
     * These are the choices shown in the 户型 sheet; the sheet's position indexes this array.
     */
    private static final String[] HOUSE_TYPES = {"一室一厅", "两室一厅", "两室两厅", "三室一厅", "三室两厅", "四室及以上"};

    @BindView(R.id.editviewtitle)
    ClearEditText editViewTitle;
    @BindView(R.id.layoutrentandsellcommunityname)
    LinearLayout layoutRentAndSellCommunityName;
    @BindView(R.id.textvieweditviewcommunityname)
    TextView textViewEditViewCommunityName;
    @BindView(R.id.editviewcontactperson)
    TextView textViewEditViewContactPerson;
    @BindView(R.id.editviewcontactphone)
    TextView textViewEditViewContactPhone;
    @BindView(R.id.editviewhousearea)
    ClearEditText editViewHouseArea;
    @BindView(R.id.layoutrentandsellhousetype)
    LinearLayout layoutRentAndSellHouseType;
    @BindView(R.id.textviewhousetype)
    TextView textViewHouseType;
    @BindView(R.id.layoutrentandsellhouseface)
    LinearLayout layoutRentAndSellHouseFace;
    @BindView(R.id.textviewhouseface)
    TextView textViewHouseFace;
    @BindView(R.id.editviewhousefloor)
    ClearEditText editViewHouseFloor;
    @BindView(R.id.editviewhousemonthlyrent)
    ClearEditText editViewHouseMonthlyRent;
    @BindView(R.id.layoutrentandsellhousepaytype)
    LinearLayout layoutRentAndSellHousePayType;
    @BindView(R.id.textviewhousepaytype)
    TextView textViewHousePayType;
    @BindView(R.id.laycontentaddhouseimages)
    RelativeLayout layContentAddHouseImages;
    @BindView(R.id.it_picker_view_rentandsell)
    ImageShowPickerView it_picker_view_rentandsell;
    @BindView(R.id.recyclerviewcategorybottominhousepublish)
    RecyclerView recyclerViewCategoryBottomInHousePublish;
    @BindView(R.id.editviewcontentpulishinrentandsell)
    FJEditTextCountPublish editViewContentPulishInRentAndSell;
    @BindView(R.id.textviewhelpbottominrentandsell)
    TextView textViewHelpBottomInRentAndSell;
    @BindView(R.id.button_to_add_publish_houserent)
    RoundTextView button_to_add_publish_houserent;

    /**
     * Starts as the session's community and is replaced by EventCommunity 892. It is sent with
     * both list requests and with the submit.
     */
    private String communityId;
    /**
     * Filled by the photo picker set up in initViews; submit requires at least one entry and
     * uploads each entry's path as a file.
     */
    private final ArrayList<ImageBean> images = new ArrayList<>();
    /**
     * Filled by the 802 reply. Each bean's checked flag is toggled by taps and read by submit.
     */
    private final ArrayList<HouseConfigBottomBean> accessories = new ArrayList<>();
    /**
     * Filled by the 803 reply. The pay-mode dialog refuses to open while this list is empty.
     */
    private final ArrayList<String> payModes = new ArrayList<>();
    private BaseQuickAdapter<HouseConfigBottomBean, BaseViewHolder> accessoryAdapter;
    /**
     * Kept so the sheet can be closed before a new one is shown and when leaving the page.
     */
    private AlertView mAlertView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_house_publish_submit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initViews();
        gainDatas();
    }

    @Override
    protected void initToolBar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("发布房源");
        toolbarHelper.setLayoutLeft(true, R.drawable.backicon, v -> methodBack());
    }

    @Override
    protected void initViews() {
        // communityId has to be set here, before gainDatas runs, because both list requests send
        // it.
        communityId = _sessionErrorActivity.getCommunityId();
        textViewEditViewCommunityName.setText(_sessionErrorActivity.getShopInfoOrCommunityName());
        textViewEditViewContactPerson.setText(_sessionErrorActivity.getTrueName());
        textViewEditViewContactPhone.setText(_sessionErrorActivity.getUserPhone());
        layoutRentAndSellCommunityName.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("extra_jumpfrom_where", 890);
            bundle.putString("extra_jumpfrom_communityname", textViewEditViewCommunityName.getText().toString());
            ActivityUtils.startActivity(bundle, CityPickerActivity.class);
        });
        layoutRentAndSellHouseType.setOnClickListener(v -> {
            // Any sheet still open is closed before a new one replaces it in mAlertView.
            CommUtils.checkDialog(mAlertView);
            mAlertView = new AlertView("户型", null, "取消", null, HOUSE_TYPES, this, AlertView.Style.ActionSheet, (o, position) -> {
                // Only a non-negative position is used to index HOUSE_TYPES; any other position
                // leaves the current text unchanged.
                if (position >= 0) {
                    textViewHouseType.setText(HOUSE_TYPES[position]);
                }
            });
            mAlertView.setCancelable(true).show();
        });
        layoutRentAndSellHouseFace.setOnClickListener(v -> {
            DialoghousefaceBinding binding = DialoghousefaceBinding.inflate(getLayoutInflater());
            Dialog dialog = dialog(binding.getRoot(), binding.btnDialogHousefaceCancel);
            binding.btnDialogHousefaceDecide.setOnClickListener(b -> {
                // The facing dialog's picker supplies the chosen text directly; the cancel button
                // is wired inside the dialog helper.
                textViewHouseFace.setText(binding.housefaceDialog.getSelected());
                dialog.dismiss();
            });
        });
        layoutRentAndSellHousePayType.setOnClickListener(v -> {
            // Until the 803 reply has filled payModes there is nothing to choose, so a toast is
            // shown instead of the dialog.
            if (payModes.isEmpty()) {
                CommUtils.displayToastShort(this, "暂无付款方式~");
                return;
            }
            DialoghousepaytypeBinding binding = DialoghousepaytypeBinding.inflate(getLayoutInflater());
            binding.housepaytypeDialog.setData(payModes);
            Dialog dialog = dialog(binding.getRoot(), binding.btnDialogHousepaytypeCancel);
            binding.btnDialogHousepaytypeDecide.setOnClickListener(b -> {
                textViewHousePayType.setText(binding.housepaytypeDialog.getSelected());
                dialog.dismiss();
            });
        });
        // The picker writes the chosen photos into images, which submit reads later.
        EnforceUpLoadActivity.pickImages(this, it_picker_view_rentandsell, images);
        recyclerViewCategoryBottomInHousePublish.setLayoutManager(new GridLayoutManager(this, 4));
        accessoryAdapter = new BaseQuickAdapter<HouseConfigBottomBean, BaseViewHolder>(R.layout.itemhouseaccessory, accessories) {
            @Override
            protected void convert(BaseViewHolder helper, HouseConfigBottomBean item) {
                helper.setText(R.id.textviewaccessory, item.getAccessoryName());
                ((TextView) helper.getView(R.id.textviewaccessory)).setTextColor(ColorUtils.getColor(item.isChecked() ? R.color.red_normal : R.color.dark));
            }
        };
        accessoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap flips only that accessory's checked flag, and the redraw recolours it red when
            // checked and dark when not.
            accessories.get(position).setChecked(!accessories.get(position).isChecked());
            accessoryAdapter.notifyDataSetChanged();
        });
        recyclerViewCategoryBottomInHousePublish.setAdapter(accessoryAdapter);
        button_to_add_publish_houserent.setOnClickListener(v -> submit());
    }

    private Dialog dialog(View root, View cancel) {
        // Builds a plain dialog around the given view, makes the given cancel view dismiss it,
        // shows it, and returns it so the caller can wire its confirm button to set a text and
        // dismiss.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(root);
        cancel.setOnClickListener(c -> dialog.dismiss());
        dialog.show();
        return dialog;
    }

    @Override
    protected void gainDatas() {
        get(802, Constants.getInstance().getRentingAccessoryList());
        get(803, Constants.getInstance().getPayModeList());
    }

    private void get(int what, String url) {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(url, RequestMethod.POST);
        Map<String, Object> params = new HashMap<>();
        params.put("communityId", communityId);
        request.setDefineRequestBodyForJson(JSON.toJSONString(params));
        startRequest(what, request, params, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params) {
                // A non-200 status or an empty body is ignored, which leaves the lists as they
                // are.
                if (response.getHeaders().getResponseCode() != 200 || response.get() == null) {
                    return;
                }
                if (what == 802) {
                    HouseConfigBottomBeanListTools tools = HouseConfigBottomBeanListTools.getHouseConfigBottomBeanListTools(response.get().toString());
                    if (tools.getCode() == 20000 && tools.getData() != null) {
                        // The data is appended, not replaced, and the grid is redrawn. Only a code
                        // of 20000 with non-null data changes anything.
                        accessories.addAll(tools.getData());
                        accessoryAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A TypeReference keeps the generic element type, so the data is parsed as a
                    // list of strings.
                    BaseServiceBean<ArrayList<String>> tools = JSON.parseObject(response.get().toString(), new TypeReference<BaseServiceBean<ArrayList<String>>>() {
                    });
                    if (tools.getCode() == 20000 && tools.getData() != null) {
                        payModes.addAll(tools.getData());
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params) {
                CommUtils.onFailed(HousePublishSubmitActivity.this, 201, response);
            }
        }, true, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCommunity(EventCommunity event) {
        // Only message 892 is handled. The chosen community replaces both the id that submit sends
        // and the name shown.
        if (event.getMsg() == 892) {
            communityId = event.getCommunityId();
            textViewEditViewCommunityName.setText(event.getCommunityName());
        }
    }

    private void submit() {
        // A LinkedHashMap keeps insertion order, which the validation loop relies on to pair each
        // value with its message.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("title", editViewTitle.getText().toString().trim());
        params.put("communityId", communityId);
        params.put("contactPerson", textViewEditViewContactPerson.getText().toString().trim());
        params.put("contactPhone", textViewEditViewContactPhone.getText().toString().trim());
        params.put("houseArea", editViewHouseArea.getText().toString().trim());
        params.put("houseType", textViewHouseType.getText().toString());
        params.put("houseFace", textViewHouseFace.getText().toString());
        params.put("houseFloor", editViewHouseFloor.getText().toString().trim());
        params.put("monthlyRent", editViewHouseMonthlyRent.getText().toString().trim());
        params.put("payMode", textViewHousePayType.getText().toString());
        params.put("content", editViewContentPulishInRentAndSell.getText().trim());
        // The messages are in the same order as the eleven keys above. For example, if the title
        // is filled but communityId is null, the loop stops at i = 1 and shows 请选择小区. A new field
        // needs its message at the same position.
        String[] messages = {"请输入标题", "请选择小区", "请输入联系人", "请输入联系电话", "请输入面积", "请选择户型", "请选择朝向", "请输入楼层", "请输入月租金", "请选择付款方式", "请输入房源描述"};
        int i = 0;
        for (Object value : params.values()) {
            // The first empty or null value stops the submit with its message, so only one problem
            // is reported at a time.
            if (TextUtils.isEmpty((String) value)) {
                CommUtils.displayToastShort(this, messages[i]);
                return;
            }
            i++;
        }
        // The phone check runs only after every field is non-empty, so a blank phone gets 请输入联系电话
        // rather than the format message.
        if (!RegexUtils.isMobileSimple((String) params.get("contactPhone"))) {
            CommUtils.displayToastShort(this, "电话格式不对");
            return;
        }
        if (images.isEmpty()) {
            CommUtils.displayToastShort(this, "请上传房屋图片");
            return;
        }
        StringBuilder accessoryIds = new StringBuilder();
        for (HouseConfigBottomBean bean : accessories) {
            if (bean.isChecked()) {
                // Checked ids are joined with commas and no leading comma. For example, checked
                // ids 3 and 7 give 3,7; with none checked the value is an empty string, which is
                // sent as-is because this key is added after validation.
                accessoryIds.append(accessoryIds.length() == 0 ? "" : ",").append(bean.getAccessoryId());
            }
        }
        params.put("accessoryIds", accessoryIds.toString());
        StringRequest request = new StringRequest(Constants.getInstance().addHousing(), RequestMethod.POST);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Every form value is sent as a string part, including accessoryIds, in the map's
            // insertion order.
            request.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        List<Binary> files = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        for (ImageBean bean : images) {
            files.add(new FileBinary(new File(bean.getImageShowPickerUrl())));
            paths.add(bean.getImageShowPickerUrl());
        }
        // All photos go under the single key fileList. The params map also receives their paths
        // under fileList and is passed to the upload call together with the request.
        request.add("fileList", files);
        params.put("fileList", paths);
        PagedList.upload(this, 8010, request, params, () -> {
            // This runs only when the upload call reports success: it shows a toast and then
            // leaves the page through methodBack.
            CommUtils.displayToastShort(this, "发布成功~");
            methodBack();
        });
    }

    @Override
    protected void onClickNoData(View v) {
    }

    @Override
    protected void methodBack() {
        // Any open house-type sheet is closed before the activity finishes.
        CommUtils.checkDialog(mAlertView);
        ActivityUtils.finishActivity(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
