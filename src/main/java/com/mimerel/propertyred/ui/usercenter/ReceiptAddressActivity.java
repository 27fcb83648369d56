/*
 * Address management, built on the paged profile list. The list request (707) uses
 * consigneeAddressId as its cursor. Each row shows name and phone, a 默认 mark when isDefault is 1,
 * the address and a 删除 action. The toolbar's 新增 and a row tap both open showEditor, which posts an
 * add (706) or an update (708). The row's 删除 opens a confirmation that posts a delete (704). Every
 * non-list reply shows its message and reloads from the first page.
 */
package com.mimerel.propertyred.ui.usercenter;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.imagespick.alertview.AlertView;
import com.mimerel.propertyred.response.SingleObjectTools;
import com.mimerel.propertyred.utils.CommUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 地址管理: the user's delivery addresses (707); "新增" adds one (706), a tap edits it (708),
 * "删除" deletes it after a confirmation (704). One address is the default ("默认"), the one checkout
 * takes.
 */
public class ReceiptAddressActivity extends ProfileListActivity {

    @Override
    protected String title() {
        return "地址管理";
    }

    @Override
    protected int listWhat() {
        return 707;
    }

    @Override
    protected String listUrl() {
        return Constants.getInstance().getConsigneeAddressList();
    }

    @Override
    protected String idKey() {
        return "consigneeAddressId";
    }

    @Override
    protected int itemLayout() {
        return R.layout.item_profile_row;
    }

    @Override
    protected void initToolBar(ToolbarHelper toolbarHelper) {
        super.initToolBar(toolbarHelper);
        // Passing null opens the editor in add mode.
        toolbarHelper.setLayoutRight(true, 1, "新增", v -> showEditor(null));
    }

    @Override
    protected void initViews() {
        super.initViews();
        adapter.setOnItemClickListener((a, view, position) -> showEditor(items.get(position)));
        // Fires for child views registered with addOnClickListener in convert; here that is only
        // the 删除 text.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // The id is read at tap time, before the dialog opens, so the delete targets the row
            // that was tapped.
            String id = items.get(position).getString("consigneeAddressId");
            new AlertView("", "确定删除此地址？", "取消", new String[]{"确定"}, null, this, AlertView.Style.Alert, (o, which) -> {
                // Any button index other than -1 posts the delete.
                if (which != -1) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("consigneeAddressId", id);
                    post(704, Constants.getInstance().deleteConsigneeAddress(), params);
                }
            }).setCancelable(true).show();
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, JSONObject item) {
        // getIntValue gives 0 for a missing isDefault, so such rows show no 默认 mark.
        holder.setText(R.id.textviewrowtitle, item.getString("consigneeName") + "    " + item.getString("consigneePhone"))
                .setText(R.id.textviewrowstate, item.getIntValue("isDefault") == 1 ? "默认" : "")
                .setText(R.id.textviewrowcontent, item.getString("consigneeAddress"))
                .setText(R.id.textviewrowaction, "删除")
                .addOnClickListener(R.id.textviewrowaction);
    }

    /** The add (item null) or edit dialog. */
    private void showEditor(JSONObject item) {
        // autoDismiss(false) keeps the dialog open when validation fails; each button handler
        // dismisses it itself.
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title(item == null ? "新增地址" : "编辑地址")
                .customView(R.layout.dialog_receipt_address, true)
                .positiveText("保存")
                .negativeText("取消")
                .autoDismiss(false)
                .onNegative((d, which) -> d.dismiss())
                .onPositive((d, which) -> {
                    Map<String, Object> params = new HashMap<>();
                    params.put("consigneeName", text(d, R.id.editreceiptname));
                    params.put("consigneePhone", text(d, R.id.editreceiptphone));
                    params.put("consigneeAddress", text(d, R.id.editreceiptaddress));
                    // text() trims, so a field of only spaces also counts as empty. The check runs
                    // before isDefault is added, and that value is an Integer, never "".
                    if (params.containsValue("")) {
                        CommUtils.displayToastShort(this, "请填写完整的收货信息");
                        return;
                    }
                    // A checked box sends 1, otherwise 0.
                    params.put("isDefault", ((CheckBox) d.findViewById(R.id.checkreceiptdefault)).isChecked() ? 1 : 0);
                    d.dismiss();
                    if (item == null) {
                        post(706, Constants.getInstance().addConsigneeAddress(), params);
                    } else {
                        // An update sends the same body as an add, plus the existing address id.
                        params.put("consigneeAddressId", item.getString("consigneeAddressId"));
                        post(708, Constants.getInstance().updateConsigneeAddress(), params);
                    }
                }).build();
        // The fields are prefilled only in edit mode, and they are looked up on the built dialog.
        if (item != null) {
            ((EditText) dialog.findViewById(R.id.editreceiptname)).setText(item.getString("consigneeName"));
            ((EditText) dialog.findViewById(R.id.editreceiptphone)).setText(item.getString("consigneePhone"));
            ((EditText) dialog.findViewById(R.id.editreceiptaddress)).setText(item.getString("consigneeAddress"));
            ((CheckBox) dialog.findViewById(R.id.checkreceiptdefault)).setChecked(item.getIntValue("isDefault") == 1);
        }
        dialog.show();
    }

    private static String text(MaterialDialog dialog, int id) {
        return ((EditText) dialog.findViewById(id)).getText().toString().trim();
    }

    @Override
    protected void onReply(int what, SingleObjectTools reply, Map<String, Object> params) {
        // List replies go to the shared paged handling. Add, update and delete replies show the
        // server message and reload the list from the start.
        if (what == listWhat()) {
            super.onReply(what, reply, params);
        } else {
            CommUtils.displayToastShort(this, reply.getMessage());
            gainDatas();
        }
    }
}
