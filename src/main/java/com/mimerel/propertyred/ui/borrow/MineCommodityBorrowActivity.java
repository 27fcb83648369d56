/*
 * Lists the user's borrow records page by page and lets a record that is still out be returned by
 * signing. The PagedList is built in initViews on the two ButterKnife-bound views and loaded by
 * gainDatas, so onCreate calls them in that order. Tapping a record with isReturn 0 opens a dialog
 * holding a signature pad. Submit writes the signature to a cache file and uploads it with the
 * record id through PagedList.upload; success closes the dialog and reloads the list. Records with
 * any other isReturn value ignore taps.
 */
package com.mimerel.propertyred.ui.borrow;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.response.BaseServiceBean;
import com.mimerel.propertyred.response.CommodityBorrowBean;
import com.mimerel.propertyred.response.CommodityBorrowMineBean;
import com.mimerel.propertyred.response.CommodityBorrowMineTools;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.ui.PagedList;
import com.mimerel.propertyred.ui.property.WorkQianZiActivity;
import com.mimerel.propertyred.utils.CommUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的借用: my borrow records (750); a record not yet returned is returned with the borrower's
 * signature (754).
 */
public class MineCommodityBorrowActivity extends ErrorActivity {

    /**
     * Filled from the layout by these ids; initViews hands both views to the PagedList, so they
     * must be bound before onCreate calls it.
     */
    @BindView(R.id.refreshlayoutinminecommodityborrow)
    SmartRefreshLayout refreshLayoutInMineCommodityBorrow;
    @BindView(R.id.recyclerviewincommodityborrow)
    RecyclerView recyclerViewInCommodityBorrow;

    /**
     * Created in initViews; gainDatas and the return success callback both reload it.
     */
    private PagedList<CommodityBorrowMineBean> list;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mine_commodity_borrow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initloading();
        initViews();
        gainDatas();
    }

    @Override
    protected void initToolBar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("我的借用");
        toolbarHelper.setLayoutLeft(true, R.drawable.backicon, v -> methodBack());
    }

    @Override
    protected void initViews() {
        list = new PagedList<CommodityBorrowMineBean>(this, 750, refreshLayoutInMineCommodityBorrow, recyclerViewInCommodityBorrow, R.layout.itemminecommodityborrow) {
            @Override
            protected String url() {
                return Constants.getInstance().getMyGoodsBorrowList();
            }

            @Override
            protected Map<String, Object> params(String cursor) {
                // Only the cursor goes up here, with no community id, unlike the borrowable-items
                // list.
                Map<String, Object> params = new HashMap<>();
                params.put("goodsBorrowId", cursor);
                return params;
            }

            @Override
            protected BaseServiceBean<? extends List<CommodityBorrowMineBean>> parse(String json) {
                return CommodityBorrowMineTools.getCommodityBorrowMineTools(json);
            }

            @Override
            protected String cursorOf(CommodityBorrowMineBean item) {
                return item.getGoodsBorrowId();
            }

            @Override
            protected void convert(BaseViewHolder helper, CommodityBorrowMineBean item) {
                StringBuilder goods = new StringBuilder();
                // A null goods list leaves the goods line empty instead of throwing.
                if (item.getGoodsManageVoList() != null) {
                    for (CommodityBorrowBean bean : item.getGoodsManageVoList()) {
                        // Each name is followed by a space and the result is trimmed, so goods A
                        // and B show as "A B".
                        goods.append(bean.getGoodsName()).append(' ');
                    }
                }
                helper.setText(R.id.textviewborrowgoods, goods.toString().trim());
                helper.setText(R.id.textviewborrowno, "借用编号：" + item.getBorrowNO());
                helper.setText(R.id.textviewborrowtime, "借用时间：" + item.getBorrowTime());
                // 0 shows 未还, 1 shows 已还, and every other value falls through to 过期还.
                helper.setText(R.id.textviewborrowstate, item.getIsReturn() == 0 ? "未还" : item.getIsReturn() == 1 ? "已还" : "过期还");
            }
        };
        list.adapter.setOnItemClickListener((adapter, view, position) -> {
            CommodityBorrowMineBean bean = list.adapter.getItem(position);
            // Only records not yet returned (isReturn 0) react to taps; any other value returns at
            // once.
            if (bean.getIsReturn() != 0) {
                return;
            }
            returnWithSignature(bean);
        });
    }

    /**
     * 归还: the borrower signs on a pad; the signature goes up with the return (754).
     */
    private void returnWithSignature(CommodityBorrowMineBean bean) {
        // Inflated without a parent because the Dialog becomes its container through
        // setContentView.
        View root = getLayoutInflater().inflate(R.layout.dialogborrowsign, null);
        // The pad is created in code and added into the layout's signature frame.
        WorkQianZiActivity.SignView signView = new WorkQianZiActivity.SignView(this);
        ((FrameLayout) root.findViewById(R.id.framesignature)).addView(signView);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(root);
        // Clear only resets the pad; the dialog stays open.
        root.findViewById(R.id.buttonsignclear).setOnClickListener(v -> signView.clear());
        root.findViewById(R.id.buttonsignsubmit).setOnClickListener(v -> {
            // Every return writes to the same cache file name. A null result ends the tap with the
            // dialog still open, so the user can sign again.
            File file = signView.signature(new File(getCacheDir(), "borrowsign.png"));
            if (file == null) {
                return;
            }
            // A POST built by hand that carries the record id and the image file as request parts
            // rather than a JSON body.
            StringRequest request = new StringRequest(Constants.getInstance().returnGoodsBorrow(), RequestMethod.POST);
            request.add("goodsBorrowId", bean.getGoodsBorrowId());
            request.add("file", new FileBinary(file));
            // A separate map repeats the record id, because PagedList.upload takes params apart
            // from the request.
            Map<String, Object> params = new HashMap<>();
            params.put("goodsBorrowId", bean.getGoodsBorrowId());
            // 754 is this upload's request id; on success the dialog closes and the list reloads
            // so the record shows its new state.
            PagedList.upload(this, 754, request, params, () -> {
                dialog.dismiss();
                CommUtils.displayToastShort(this, "归还成功~");
                list.load(false);
            });
        });
        dialog.show();
    }

    @Override
    protected void gainDatas() {
        list.load(false);
    }

    @Override
    protected void onClickNoData(View v) {
    }

    @Override
    protected void methodBack() {
        ActivityUtils.finishActivity(this);
    }
}
