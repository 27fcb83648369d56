/*
 * Binds the activity's refresh layout and list by id from a root view and clears both fields on
 * unbind. Any missing view or wrong type fails at construction through findRequiredViewAsType.
 */
package com.mimerel.propertyred.ui.property;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimerel.propertyred.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PropertyRepairActivity_ViewBinding implements Unbinder {
    private PropertyRepairActivity target;

    public PropertyRepairActivity_ViewBinding(PropertyRepairActivity target) {
        // Default root is the window's decor view, which holds the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    public PropertyRepairActivity_ViewBinding(PropertyRepairActivity target, View source) {
        this.target = target;

        target.refreshLayoutinrepair = Utils.findRequiredViewAsType(source, R.id.refreshLayoutinrepair, "field 'refreshLayoutinrepair'", SmartRefreshLayout.class);
        target.recyclerViewinrepair = Utils.findRequiredViewAsType(source, R.id.recyclerViewinrepair, "field 'recyclerViewinrepair'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PropertyRepairActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayoutinrepair = null;
        target.recyclerViewinrepair = null;
    }
}
