/*
 * Collects three star ratings and an optional comment for one repair and submits them. initViews
 * links each rating bar to its level label and starts all three at five. submit checks that every
 * bar has at least one star, then sends the repair id from the intent with the ratings as whole
 * numbers. A successful reply posts an EventRepair, shows a confirmation toast and closes the
 * screen.
 */
package com.mimerel.propertyred.ui.property;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.event.EventRepair;
import com.mimerel.propertyred.ui.ScreenActivity;
import com.mimerel.propertyred.utils.CommUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 评价 of a finished repair (extra_repair_repairid): three ratings (attitude, speed, quality) each
 * with its level text, and a comment; submitting (655) reloads the repair list (EventRepair 302).
 */
public class RepairEvaActivity extends ScreenActivity {

    /**
     * Indexed by star count: 0 maps to the empty label and 1 to 5 to the level texts, so (int)
     * rating must stay within 0 to 5.
     */
    private static final String[] LEVELS = {"", "非常不满意", "不满意", "一般", "满意", "非常满意"};

    TextView textOneLevelRight;
    TextView textTwoLevelRight;
    TextView textThreeLevelRight;
    private RatingBar[] ratingBars;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_repair_eva;
    }

    @Override
    protected String title() {
        return "评价";
    }

    @Override
    protected void initViews() {
        ratingBars = new RatingBar[]{findViewById(R.id.ratingbarone), findViewById(R.id.ratingbartwo), findViewById(R.id.ratingbarthree)};
        final TextView[] levels = {textOneLevelRight, textTwoLevelRight, textThreeLevelRight};
        for (int i = 0; i < 3; i++) {
            final TextView level = levels[i];
            // The listener is set before setRating(5) so the starting rating also fills the label;
            // half stars are cut down, e.g. 3.5 shows the text for 3.
            ratingBars[i].setOnRatingBarChangeListener((bar, rating, fromUser) -> level.setText(LEVELS[(int) rating]));
            ratingBars[i].setRating(5);
        }
        findViewById(R.id.buttonrepaireva).setOnClickListener(v -> submit());
    }

    private void submit() {
        for (RatingBar ratingBar : ratingBars) {
            // A single bar below one star stops the whole submit.
            if (ratingBar.getRating() < 1) {
                CommUtils.displayToastShort(this, "请选择评分");
                return;
            }
        }
        String content = ((EditText) findViewById(R.id.edittextrepaireva)).getText().toString().trim();
        Map<String, Object> params = new HashMap<>();
        params.put("repairId", getIntent().getStringExtra("extra_repair_repairid"));
        // Ratings are sent cut down to whole stars, matching the labels shown.
        params.put("attitude", (int) ratingBars[0].getRating());
        params.put("speed", (int) ratingBars[1].getRating());
        params.put("quality", (int) ratingBars[2].getRating());
        // A blank or whitespace-only comment is sent as an empty string.
        params.put("content", TextUtils.isEmpty(content) ? "" : content);
        request(655, Constants.getInstance().addRepairEva(), params);
    }

    @Override
    protected void gainDatas() {
    }

    @Override
    protected void onData(int what, String data) {
        // onData only serves the evaluation reply, since 655 is the only request this screen
        // sends.
        EventBus.getDefault().post(new EventRepair(302));
        CommUtils.displayToastShort(this, "评价成功");
        methodBack();
    }
}
