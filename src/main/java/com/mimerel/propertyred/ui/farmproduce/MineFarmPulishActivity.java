/*
 * Shows the user's published farm products in four tabs, one per review state, each backed by a
 * PagedList over its own inflated page view. page(i) builds tab i and appends its view, so pages,
 * pageViews and TITLES share indices. The ViewPager shows pageViews, the MagicIndicator shows the
 * titles, and selecting a page loads that tab's list. Row buttons depend on the tab, not on the
 * row. Cancel and delete go through a confirm dialog, and its success reloads every tab. The
 * dialog is kept in mAlertView so that confirm and methodBack can pass it to
 * CommUtils.checkDialog.
 */
package com.mimerel.propertyred.ui.farmproduce;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.imagespick.alertview.AlertView;
import com.mimerel.propertyred.response.BaseServiceBean;
import com.mimerel.propertyred.response.FarmBean;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.ui.PagedList;
import com.mimerel.propertyred.ui.usercenter.WebViewNormalActivity;
import com.mimerel.propertyred.utils.CommUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我发布的: my farm products by review state (全部 0 / 审核中 1 / 审核通过 2 / 审核拒绝 3; 695). In
 * review: 撤销 (696); passed: 我要出售 (web flag 9) and 删除 (697); otherwise 重新发布 (the edit form)
 * and 删除. The first tab is the "farm_review_state" extra.
 */
public class MineFarmPulishActivity extends ErrorActivity {

    /**
     * Tab titles. Each index is also the review state that tab sends, with 0 meaning all states.
     */
    private static final String[] TITLES = {"全部", "审核中", "审核通过", "审核拒绝"};

    /**
     * One PagedList per tab, stored at the same index as its view in pageViews.
     */
    private final List<PagedList<FarmBean>> pages = new ArrayList<>();
    private final List<View> pageViews = new ArrayList<>();
    /**
     * The latest confirm dialog. confirm passes it to CommUtils.checkDialog before replacing it,
     * and methodBack does the same before closing.
     */
    private AlertView mAlertView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mine_farm_pulish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initloading();
        initViews();
    }

    @Override
    protected void initToolBar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("我发布的");
        toolbarHelper.setLayoutLeft(true, R.drawable.backicon, v -> methodBack());
    }

    @Override
    protected void initViews() {
        // Creating the pages in index order is what lines up pages, pageViews and TITLES.
        for (int i = 0; i < TITLES.length; i++) {
            pages.add(page(i));
        }
        ViewPager viewPager = findViewById(R.id.id_viewpagerinfarm);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Views are created once in page(), so the adapter only attaches and detaches
                // them. A tab's list and view survive being swiped off screen.
                container.addView(pageViews.get(position));
                return pageViews.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicatorinfarm);
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(TITLES[index]);
                titleView.setNormalColor(ColorUtils.getColor(R.color.dark));
                titleView.setSelectedColor(ColorUtils.getColor(R.color.red_normal));
                // Tapping a title moves the pager, and a change of page reaches onPageSelected,
                // which loads that tab.
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ColorUtils.getColor(R.color.red_normal));
                return indicator;
            }
        });
        magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Loading is tied to selection, so a tab's list is requested only when the tab is
                // shown.
                pages.get(position).load(false);
            }
        });
        // The extra indexes pages, so it must be 0 to 3. Without the extra the 全部 tab opens.
        int state = getIntent().getIntExtra("farm_review_state", 0);
        viewPager.setCurrentItem(state, false);
        // Loaded directly because selecting page 0 on a new pager reports no page change, so
        // onPageSelected would not run for the start tab.
        pages.get(state).load(false);
    }

    private PagedList<FarmBean> page(int state) {
        // Inflated with no parent; the pager adds it to its container when the page is
        // instantiated.
        View view = LayoutInflater.from(this).inflate(R.layout.layoutfarmpulishpage, null);
        pageViews.add(view);
        View empty = view.findViewById(R.id.textviewfarmempty);
        PagedList<FarmBean> list = new PagedList<FarmBean>(this, 695, view.findViewById(R.id.refreshlayoutinfarm), view.findViewById(R.id.recyclerviewinfarm), R.layout.itemfarmpulish) {
            @Override
            protected String url() {
                return Constants.getInstance().getFarmProductList();
            }

            @Override
            protected Map<String, Object> params(String cursor) {
                Map<String, Object> params = new HashMap<>();
                // Tab 0 sends an empty reviewState and tabs 1 to 3 send their number; for example,
                // 审核拒绝 sends "3".
                params.put("reviewState", state == 0 ? "" : String.valueOf(state));
                // The cursor is a product id taken from an item by cursorOf, and it is sent back
                // to the server as farmProductId.
                params.put("farmProductId", cursor);
                return params;
            }

            @Override
            protected BaseServiceBean<? extends List<FarmBean>> parse(String json) {
                return JSON.parseObject(json, new TypeReference<BaseServiceBean<ArrayList<FarmBean>>>() {
                });
            }

            @Override
            protected String cursorOf(FarmBean item) {
                return item.getFarmProductId();
            }

            @Override
            protected void showEmpty(boolean isEmpty) {
                // Every load result hides the loading view. The tab's empty text shows only when
                // the list is empty.
                loadingGone();
                empty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            }

            @Override
            protected void convert(BaseViewHolder helper, FarmBean item) {
                helper.setText(R.id.textviewfarmitemname, item.getFarmProductName());
                // The price shows as a range; for example, min 5 and max 8 give ¥5-8.
                helper.setText(R.id.textviewfarmitemprice, "¥" + item.getMinPrice() + "-" + item.getMaxPrice());
                helper.setText(R.id.textviewfarmitemnum, "数量：" + item.getFarmProductNum());
                ImageView imageView = helper.getView(R.id.imageviewfarmitem);
                // Only the first product image is loaded. A row with no images skips Glide.
                if (item.getProductImgList() != null && !item.getProductImgList().isEmpty()) {
                    Glide.with(MineFarmPulishActivity.this).load(item.getProductImgList().get(0)).into(imageView);
                }
                // Buttons follow the tab's state. In 审核中 only 撤销 shows. In 审核通过, 我要出售 and 删除 show.
                // In 全部 and 审核拒绝, 重新发布 and 删除 show.
                helper.getView(R.id.buttonfarmcancel).setVisibility(state == 1 ? View.VISIBLE : View.GONE);
                helper.getView(R.id.buttonfarmsell).setVisibility(state == 2 ? View.VISIBLE : View.GONE);
                helper.getView(R.id.buttonfarmrepublish).setVisibility(state == 0 || state == 3 ? View.VISIBLE : View.GONE);
                helper.getView(R.id.buttonfarmdelete).setVisibility(state == 1 ? View.GONE : View.VISIBLE);
                helper.addOnClickListener(R.id.buttonfarmcancel);
                helper.addOnClickListener(R.id.buttonfarmsell);
                helper.addOnClickListener(R.id.buttonfarmrepublish);
                helper.addOnClickListener(R.id.buttonfarmdelete);
            }
        };
        list.adapter.setOnItemChildClickListener((adapter, v, position) -> {
            // The row's bean goes into the bundle under republish_bean for every branch, but only
            // sell and republish start a screen with that bundle.
            FarmBean bean = list.adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putParcelable("republish_bean", bean);
            int id = v.getId();
            if (id == R.id.buttonfarmsell) {
                bundle.putInt("extra_webview_flag", 9);
                ActivityUtils.startActivity(bundle, WebViewNormalActivity.class);
            } else if (id == R.id.buttonfarmrepublish) {
                bundle.putBoolean("republish_isedit", true);
                ActivityUtils.startActivity(bundle, FarmProduceActivity.class);
            } else {
                // Any other button is cancel or delete. Cancel uses code 696 and the cancel URL;
                // delete uses 697 and the delete URL.
                boolean cancel = id == R.id.buttonfarmcancel;
                confirm(cancel ? "确定撤销此次发布吗？" : "确定删除此商品吗？", cancel ? 696 : 697, cancel ? Constants.getInstance().cancelFarmProduct() : Constants.getInstance().deleteFarmProduct(), bean.getFarmProductId());
            }
        });
        return list;
    }

    private void confirm(String message, int what, String url, String farmProductId) {
        CommUtils.checkDialog(mAlertView);
        mAlertView = new AlertView("", message, "取消", new String[]{"确定"}, null, this, AlertView.Style.Alert, (o, which) -> {
            // The request is sent only when which is not -1; with -1 nothing is sent.
            if (which != -1) {
                Map<String, Object> params = new HashMap<>();
                params.put("farmProductId", farmProductId);
                PagedList.action(this, what, url, params, () -> {
                    CommUtils.displayToastShort(this, "操作成功~");
                    // Every tab reloads, because the changed product can appear both in 全部 and in
                    // its state's tab.
                    for (PagedList<FarmBean> page : pages) {
                        page.load(false);
                    }
                });
            }
        });
        mAlertView.setCancelable(true).show();
    }

    @Override
    protected void gainDatas() {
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
