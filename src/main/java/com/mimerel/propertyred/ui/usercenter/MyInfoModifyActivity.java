/*
 * Reads the field index from the intent first, ahead of any call that indexes TITLES or KEYS.
 * Saving trims the text, refuses empty input with a toast, and posts customerId plus one key, for
 * example occupation when where is 1. The reply handler reads the text back from the sent params,
 * stores it through the session setter that matches the index, posts the event and closes the
 * screen.
 */
package com.mimerel.propertyred.ui.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.event.EventInfo;
import com.mimerel.propertyred.listener.RxBus;
import com.mimerel.propertyred.response.SingleObjectTools;
import com.mimerel.propertyred.ui.ScreenActivity;
import com.mimerel.propertyred.utils.CommUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Edits one profile text for MyInfoActivity; extra_jumpfrom_where: 0 nickname, 1 occupation,
 * 2 hobby, 3 real name. "保存" sends it with request 606, keeps it in the session and posts
 * EventInfo (285 for the nickname, else the same number) back to MyInfoActivity.
 */
public class MyInfoModifyActivity extends ScreenActivity {
    /**
     * TITLES and KEYS are parallel by index: where picks the label and the request key together,
     * so both must keep the same order and length.
     */
    private static final String[] TITLES = {"昵称", "职业", "爱好", "真实姓名"};
    private static final String[] KEYS = {"nickName", "occupation", "hobby", "trueName"};
    /**
     * Not range-checked; a value outside 0 to 3 throws on the first array access.
     */
    private int where;
    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        where = getIntent().getIntExtra("extra_jumpfrom_where", 0);
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_info_modify;
    }

    @Override
    protected boolean titleBar() {
        return true;
    }

    @Override
    protected String title() {
        return "修改" + TITLES[where];
    }

    @Override
    protected void initToolBar(ToolbarHelper toolbarHelper) {
        super.initToolBar(toolbarHelper);
        toolbarHelper.setLayoutRight(true, 1, "保存", v -> {
            // The text is trimmed, so input made only of spaces counts as empty and is refused
            // with 请输入 plus the field label.
            String text = editText.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                CommUtils.displayToastShort(this, "请输入" + TITLES[where]);
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("customerId", _sessionErrorActivity.getCustomerId());
            // Only the edited field is sent; for example, where 2 sends customerId and hobby.
            params.put(KEYS[where], text);
            post(606, Constants.getInstance().updateCustomerInfo(), params);
        });
    }

    @Override
    protected void initViews() {
        editText = findViewById(R.id.editinfomodify);
        editText.setHint("请输入" + TITLES[where]);
        // Prefills the current value from extra_jumpfrom_content; if the extra is absent, the box
        // stays empty.
        editText.setText(getIntent().getStringExtra("extra_jumpfrom_content"));
    }

    @Override
    protected void onReply(int what, SingleObjectTools reply, Map<String, Object> params) {
        // Takes the saved text from the params sent with the request, not from the box, so the
        // stored value matches what was sent.
        String text = (String) params.get(KEYS[where]);
        // Any index other than 0, 1 or 2 is saved as the real name.
        if (where == 0) {
            _sessionErrorActivity.setNickName(text);
        } else if (where == 1) {
            _sessionErrorActivity.setOccupation(text);
        } else if (where == 2) {
            _sessionErrorActivity.setHobby(text);
        } else {
            _sessionErrorActivity.setTrueName(text);
        }
        // The nickname uses event code 285 and the other fields use their index; for example,
        // occupation posts 1.
        RxBus.getInstance().post(new EventInfo(where == 0 ? 285 : where, text));
        methodBack();
    }
}
