/*
 * Shows a paged, pull-to-refresh list of borrowable items for the session's community and borrows
 * one after a confirm dialog. onCreate builds the PagedList in initViews and then loads it through
 * gainDatas, so the list exists before its first load. An item tap checks stock first, then opens
 * an AlertView whose confirm button sends the borrow through PagedList.action. Success reloads the
 * list and opens the borrow records screen. The tap handler and methodBack share the one AlertView
 * field, and both pass it to CommUtils.checkDialog.
 */
package com.mimerel.propertyred.ui.borrow;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.imagespick.alertview.AlertView;
import com.mimerel.propertyred.response.BaseServiceBean;
import com.mimerel.propertyred.response.CommodityBorrowBean;
import com.mimerel.propertyred.response.CommodityBorrowTools;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.ui.PagedList;
import com.mimerel.propertyred.utils.CommUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 乐借 (tile 922): the community's items that can be borrowed (741). A tap asks "确定借用…吗？"
 * and borrows one (752); the toolbar "我的借用" opens MineCommodityBorrowActivity.
 */
public class CommodityBorrowActivity extends ErrorActivity {

    /**
     * Created in initViews; gainDatas and the borrow success callback both call load on it, so
     * they must run after initViews.
     */
    private PagedList<CommodityBorrowBean> list;
    /**
     * The last confirm dialog built, or null before the first qualifying tap; each tap that passes
     * the stock check replaces it.
     */
    private AlertView mAlertView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_commodity_borrow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initViews creates list, which gainDatas dereferences on the next line.
        initloading();
        initViews();
        gainDatas();
    }

    @Override
    protected void initToolBar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("乐借");
        toolbarHelper.setLayoutLeft(true, R.drawable.backicon, v -> methodBack());
        toolbarHelper.setLayoutRight(true, 1, "我的借用", v -> ActivityUtils.startActivity(MineCommodityBorrowActivity.class));
    }

    @Override
    protected void initViews() {
        // 741 is the request id this list is built with; the refresh layout and recycler are
        // looked up by id from the content view.
        list = new PagedList<CommodityBorrowBean>(this, 741, findViewById(R.id.refreshlayoutincommodityborrow), findViewById(R.id.recyclerviewincommodityborrow), R.layout.itemcommodityborrow) {
            @Override
            protected String url() {
                return Constants.getInstance().getGoodsManageList();
            }

            @Override
            protected Map<String, Object> params(String cursor) {
                Map<String, Object> params = new HashMap<>();
                params.put("communityId", _sessionErrorActivity.getCommunityId());
                // The id that cursorOf returns for an item goes back as the cursor, next to the
                // community id.
                params.put("goodsManageId", cursor);
                return params;
            }

            @Override
            protected BaseServiceBean<? extends List<CommodityBorrowBean>> parse(String json) {
                return CommodityBorrowTools.getCommodityBorrowTools(json);
            }

            @Override
            protected String cursorOf(CommodityBorrowBean item) {
                return item.getGoodsManageId();
            }

            @Override
            protected void convert(BaseViewHolder helper, CommodityBorrowBean item) {
                helper.setText(R.id.textviewborrowname, item.getGoodsName());
                helper.setText(R.id.textviewborrowcount, "可借：" + item.getInventory());
                Glide.with(CommodityBorrowActivity.this).load(item.getGoodsImg()).into((android.widget.ImageView) helper.getView(R.id.imageviewborrow));
            }
        };
        list.adapter.setOnItemClickListener((adapter, view, position) -> {
            CommodityBorrowBean bean = list.adapter.getItem(position);
            // Zero or negative stock stops here with a toast, so no dialog opens and no request
            // goes out.
            if (bean.getInventory() <= 0) {
                CommUtils.displayToastShort(this, "库存不足");
                return;
            }
            // The previous dialog is handed to checkDialog before the field is pointed at the new
            // one.
            CommUtils.checkDialog(mAlertView);
            mAlertView = new AlertView("", "确定借用" + bean.getGoodsName() + "吗？", "取消", new String[]{"确定"}, null, this, AlertView.Style.Alert, (o, which) -> {
                // Only a result other than -1 borrows; the one button besides 取消 is 确定.
                if (which != -1) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("communityId", _sessionErrorActivity.getCommunityId());
                    params.put("goodsManageId", bean.getGoodsManageId());
                    // 752 is the id of this one-off request; the callback shows 借用成功, reloads the
                    // list and opens the records screen.
                    PagedList.action(this, 752, Constants.getInstance().addGoodsBorrow(), params, () -> {
                        CommUtils.displayToastShort(this, "借用成功~");
                        // Fetches the list again so the 可借 counts are read afresh after the
                        // borrow.
                        list.load(false);
                        ActivityUtils.startActivity(MineCommodityBorrowActivity.class);
                    });
                }
            });
            mAlertView.setCancelable(true).show();
        });
    }

    @Override
    protected void gainDatas() {
        list.load(false);
    }

    /**
     * A tap on the no-data view starts no reload on this screen.
     */
    @Override
    protected void onClickNoData(View v) {
    }

    @Override
    protected void methodBack() {
        // Any confirm dialog still referenced goes through checkDialog before the screen finishes.
        CommUtils.checkDialog(mAlertView);
        ActivityUtils.finishActivity(this);
    }
}
