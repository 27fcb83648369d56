package com.mimerel.propertyred.ui.borrow;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.imagespick.alertview.AlertView;
import com.mimerel.propertyred.response.BaseServiceBean;
import com.mimerel.propertyred.response.CommodityBorrowBean;
import com.mimerel.propertyred.response.CommodityBorrowMineBean;
import com.mimerel.propertyred.response.CommodityBorrowMineTools;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.ui.PagedList;
import com.mimerel.propertyred.utils.CommUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的借用: my borrow records (750); a record not yet returned can be returned (754).
 */
public class MineCommodityBorrowActivity extends ErrorActivity {

    @BindView(R.id.refreshlayoutinminecommodityborrow)
    SmartRefreshLayout refreshLayoutInMineCommodityBorrow;
    @BindView(R.id.recyclerviewincommodityborrow)
    RecyclerView recyclerViewInCommodityBorrow;

    private PagedList<CommodityBorrowMineBean> list;
    private AlertView mAlertView;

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
                if (item.getGoodsManageVoList() != null) {
                    for (CommodityBorrowBean bean : item.getGoodsManageVoList()) {
                        goods.append(bean.getGoodsName()).append(' ');
                    }
                }
                helper.setText(R.id.textviewborrowgoods, goods.toString().trim());
                helper.setText(R.id.textviewborrowno, "借用编号：" + item.getBorrowNO());
                helper.setText(R.id.textviewborrowtime, "借用时间：" + item.getBorrowTime());
                helper.setText(R.id.textviewborrowstate, item.getIsReturn() == 0 ? "未还" : item.getIsReturn() == 1 ? "已还" : "过期还");
            }
        };
        list.adapter.setOnItemClickListener((adapter, view, position) -> {
            CommodityBorrowMineBean bean = list.adapter.getItem(position);
            if (bean.getIsReturn() != 0) {
                return;
            }
            CommUtils.checkDialog(mAlertView);
            mAlertView = new AlertView("", "确定归还吗？", "取消", new String[]{"归还"}, null, this, AlertView.Style.Alert, (o, which) -> {
                if (which != -1) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("goodsBorrowId", bean.getGoodsBorrowId());
                    PagedList.action(this, 754, Constants.getInstance().returnGoodsBorrow(), params, () -> {
                        CommUtils.displayToastShort(this, "归还成功~");
                        list.load(false);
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

    @Override
    protected void onClickNoData(View v) {
    }

    @Override
    protected void methodBack() {
        CommUtils.checkDialog(mAlertView);
        ActivityUtils.finishActivity(this);
    }
}
