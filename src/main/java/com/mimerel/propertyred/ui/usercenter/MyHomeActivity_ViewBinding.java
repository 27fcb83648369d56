/*
 * Binds the refresh layout and swipe list of MyHomeActivity by id, failing if either is missing or
 * has the wrong type. Unbinding clears both fields.
 */
package com.mimerel.propertyred.ui.usercenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimerel.propertyred.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MyHomeActivity_ViewBinding implements Unbinder {
    private MyHomeActivity target;

    public MyHomeActivity_ViewBinding(MyHomeActivity target) {
        // Without an explicit root, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public MyHomeActivity_ViewBinding(MyHomeActivity target, View source) {
        this.target = target;

        target.refreshLayoutinhose = Utils.findRequiredViewAsType(source, R.id.refreshLayoutinhose, "field 'refreshLayoutinhose'", SmartRefreshLayout.class);
        target.recyclerViewInHouse = Utils.findRequiredViewAsType(source, R.id.recyclerviewinhouse, "field 'recyclerViewInHouse'", SwipeRecyclerView.class);
    }

    @Override
    public void unbind() {
        MyHomeActivity target = this.target;
        // target is cleared at this point, so a second unbind throws instead of quietly doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayoutinhose = null;
        target.recyclerViewInHouse = null;
    }
}
