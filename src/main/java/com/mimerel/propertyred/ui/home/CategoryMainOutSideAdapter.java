/*
 * Binds each CategorySelectionBean to one outer row: a header with the label name and a nested
 * four-column grid of its purview items. The grid uses CategoryInsideAdapter. A click on a
 * non-null grid item passes that item's code, name and url to ClickItemTools.methodJumpByFlagCode,
 * together with the activity and session. These two come from the setters, which must be called
 * before any click, or null is passed.
 */
package com.mimerel.propertyred.ui.home;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.Session;
import com.mimerel.propertyred.imagespick.MyGridLayoutManager;
import com.mimerel.propertyred.response.CategorySelectionBean;
import com.mimerel.propertyred.response.HomeTopBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

class CategoryMainOutSideAdapter extends BaseQuickAdapter<CategorySelectionBean, BaseViewHolder> {
    /**
     * Both fields stay null until the owning fragment calls the setters. They are read only inside
     * the inner click listener.
     */
    private Activity mCurrentActivity;
    protected Session mCurrentSessionErrorActivity;

    public void setCurrentActivity(Activity _mActivityInstance) {
        this.mCurrentActivity = _mActivityInstance;
    }

    public void setCurrentSessionActivity(Session session) {
        this.mCurrentSessionErrorActivity = session;
    }

    public CategoryMainOutSideAdapter(int layoutResId, List<CategorySelectionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategorySelectionBean item) {
        String labelName = item.getAppLabelName();
        // The row's purview list is turned into HomeTopBean items by ClickItemTools. At runtime
        // the list must be an ArrayList, or the cast throws.
        ArrayList<HomeTopBean> datasInside = ClickItemTools.methodLinkedHashSetAddAllItem((ArrayList<com.mimerel.propertyred.response.HomeDataClick>) item.getAppPurviewList());
        TextView labelNameView = helper.getView(R.id.textview_header_in_main);
        labelNameView.setText(labelName);
        //获取ChildRecyclerView
        RecyclerView recyclerViewInside = helper.getView(R.id.recyclerview_in_home_main_adapter);
        // 设定格式   网格式布局(一行4个)
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(mContext, 4);
        // Every bind creates a new layout manager and inner adapter, so a recycled row never keeps
        // the previous row's grid items or click handling.
        recyclerViewInside.setLayoutManager(layoutManager);
        CategoryInsideAdapter categoryInsideAdapter = new CategoryInsideAdapter(R.layout.grid_category_inside_adapter, datasInside);
        categoryInsideAdapter.closeLoadAnimation();
        //将数据源加入到适配器中
        recyclerViewInside.setAdapter(categoryInsideAdapter);
        categoryInsideAdapter.notifyDataSetChanged();
        //点击事件
        categoryInsideAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item is skipped before the casts, so requireNonNull below does not throw
                // for it.
                if (adapter.getItem(position) != null) {
                    LogUtils.d("itchen-->即将点击的对象->" + adapter.getItem(position));
                    ClickItemTools.methodJumpByFlagCode(mCurrentActivity, mCurrentSessionErrorActivity, Objects.requireNonNull(((HomeTopBean) adapter.getItem(position))).getPurviewCode(), Objects.requireNonNull(((HomeTopBean) adapter.getItem(position))).getName(), Objects.requireNonNull(((HomeTopBean) adapter.getItem(position))).getUrl());
                }
            }
        });
    }
}
