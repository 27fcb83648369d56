/*
 * Checks a BaseQuickAdapter with one header view. The header is laid out first and the data rows
 * follow, each bound through convert. Clicking a data row must hand the listener a position that
 * getItem maps back to that row's data. The RecyclerView is measured and laid out by hand at
 * 480x800, so its children exist before the assertions run.
 */
package com.chad.library.adapter.base;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BaseQuickAdapterTest {

    @Test
    public void rowsBindAndAnItemClickGivesTheDataPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(
                android.R.layout.simple_list_item_1, new ArrayList<>(Arrays.asList("a", "b"))) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(android.R.id.text1, item);
            }
        };
        // The header takes adapter position 0, which moves row "b" to child index 2; the checks
        // below rely on that.
        adapter.addHeaderView(new TextView(activity));
        final Object[] clicked = new Object[1];
        // The one-element array lets the lambda store the clicked item for the assertion.
        adapter.setOnItemClickListener((a, view, position) -> clicked[0] = a.getItem(position));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Explicit measure and layout create the row views without waiting for a real frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // The header plus two data rows.
        assertEquals(3, list.getChildCount());
        assertEquals("b", ((TextView) list.getChildAt(2).findViewById(android.R.id.text1)).getText().toString());
        list.getChildAt(2).performClick();
        // Getting "b" shows the position handed to the listener was 1, the data index, and not the
        // adapter position 2.
        assertEquals("b", clicked[0]);
    }
}
