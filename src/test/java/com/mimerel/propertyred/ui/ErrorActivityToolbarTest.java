/*
 * Starts DoorAuthDetailActivity under Robolectric and checks that it uses the shared toolbar as
 * its action bar, writes its title into the toolbar title view, hides layoutimagesao and finishes
 * when the back area is tapped.
 */
package com.mimerel.propertyred.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.mimerel.propertyred.R;
import com.mimerel.propertyred.ui.door.DoorAuthDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorActivityToolbarTest {

    @Test
    public void screenShowsItsTitleInTheSharedToolbarAndGoesBack() {
        DoorAuthDetailActivity activity = Robolectric.buildActivity(DoorAuthDetailActivity.class).setup().get();
        assertNotNull(activity.getSupportActionBar());
        assertEquals("邀约详情", ((TextView) activity.findViewById(R.id.toolbar_titleinhome)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.layoutimagesao).getVisibility());

        // performClick runs the back area's click listener synchronously, so isFinishing can be
        // checked right after.
        activity.findViewById(R.id.toolbar_layoutbackinhome).performClick();
        assertTrue(activity.isFinishing());
    }
}
