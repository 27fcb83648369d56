/*
 * Finds DoorOpenActivity's recycler and refresh layout by id, assigns them to its fields, and sets
 * them back to null in unbind.
 */
package com.mimerel.propertyred.ui.door;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimerel.propertyred.R;

/**
 * Binds the device list and its refresh layout of DoorOpenActivity (written in the form of the generated bindings).
 */
public class DoorOpenActivity_ViewBinding implements Unbinder {
    private DoorOpenActivity target;

    public DoorOpenActivity_ViewBinding(DoorOpenActivity target) {
        // Uses the window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    public DoorOpenActivity_ViewBinding(final DoorOpenActivity target, View source) {
        this.target = target;

        // Throws if no view has this id or it has another type; the quoted field name appears in
        // that message.
        target.recyclerViewInDoorOpen = Utils.findRequiredViewAsType(source, R.id.recyclerViewindooropen, "field 'recyclerViewInDoorOpen'", RecyclerView.class);
        target.refreshLayoutInDoorOpen = Utils.findRequiredViewAsType(source, R.id.refreshLayoutindooropen, "field 'refreshLayoutInDoorOpen'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        DoorOpenActivity target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewInDoorOpen = null;
        target.refreshLayoutInDoorOpen = null;
    }
}
