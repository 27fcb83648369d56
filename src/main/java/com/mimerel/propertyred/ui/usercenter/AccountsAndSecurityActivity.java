/*
 * Manages the signed-in user's phone number and account. The current phone is shown from the
 * session. Tapping the get-code text checks the new number's format, then GETs 884 with that
 * number in the path. The change button POSTs 885 with the number and the typed code. Cancelling
 * the account asks for confirmation, then POSTs 795 with the customer id. onReply shows the server
 * message for each reply it receives; for 885 it stores the new number, and for 795 it clears
 * login data and opens LoginActivity.
 */
package com.mimerel.propertyred.ui.usercenter;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.imagespick.alertview.AlertView;
import com.mimerel.propertyred.response.SingleObjectTools;
import com.mimerel.propertyred.ui.ScreenActivity;
import com.mimerel.propertyred.utils.CommUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 账户与安全: change the phone number with an SMS code sent to the new one (884, then 885), or
 * cancel the account (795), which logs out like Settings' 退出.
 */
public class AccountsAndSecurityActivity extends ScreenActivity {
    private TextView textViewPhone;
    private EditText editPhone, editCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_accounts_security;
    }

    @Override
    protected boolean titleBar() {
        return true;
    }

    @Override
    protected String title() {
        return "账户与安全";
    }

    @Override
    protected void initViews() {
        textViewPhone = findViewById(R.id.textviewcurrentphone);
        editPhone = findViewById(R.id.editnewphone);
        editCode = findViewById(R.id.editphonecode);
        // The current number comes from the session object, the same one updated after a
        // successful change.
        textViewPhone.setText(_sessionErrorActivity.getUserPhone());
        findViewById(R.id.textviewgetcode).setOnClickListener(v -> {
            // The format check guards only the code request. The change button sends whatever is
            // typed.
            if (RegexUtils.isMobileSimple(phone())) {
                get(884, Constants.getInstance().getChangePhoneSmsCode() + "/" + phone());
            } else {
                CommUtils.displayToastShort(this, "请输入有效手机号");
            }
        });
        findViewById(R.id.buttonchangephone).setOnClickListener(v -> {
            Map<String, Object> params = new HashMap<>();
            params.put("phone", phone());
            params.put("verificationCode", editCode.getText().toString().trim());
            post(885, Constants.getInstance().changePhone(), params);
        });
        findViewById(R.id.buttoncancelcustomer).setOnClickListener(v ->
                new AlertView("", "注销后账号信息将被清除，确定注销此账号？", "取消", new String[]{"确定"}, null, this, AlertView.Style.Alert, (o, position) -> {
                    // Only a position other than -1, here the single 确定 button, sends the cancel
                    // request.
                    if (position != -1) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("customerId", _sessionErrorActivity.getCustomerId());
                        post(795, Constants.getInstance().cancelCustomer(), params);
                    }
                }).setCancelable(true).show());
    }

    /**
     * Trimmed, so spaces around the number are neither checked nor sent.
     */
    private String phone() {
        return editPhone.getText().toString().trim();
    }

    @Override
    protected void onReply(int what, SingleObjectTools reply, Map<String, Object> params) {
        // The server's message is shown before any per-code handling, whichever code the reply
        // belongs to.
        CommUtils.displayToastShort(this, reply.getMessage());
        if (what == 885) {
            // The stored number is taken from the params sent with 885, not from the input. Edits
            // made while waiting therefore don't change what is saved.
            _sessionErrorActivity.setUserPhone((String) params.get("phone"));
            textViewPhone.setText(_sessionErrorActivity.getUserPhone());
            editPhone.setText("");
            editCode.setText("");
        } else if (what == 795) {
            // Login data is cleared before LoginActivity opens with the request_20401 extra.
            CommUtils.loginOutClearData(_sessionErrorActivity);
            Bundle bundle = new Bundle();
            bundle.putInt("request_20401", 20401);
            ActivityUtils.startActivity(bundle, LoginActivity.class);
        }
    }
}
