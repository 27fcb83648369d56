/*
 * Shows a tabbed order list. Four fixed tabs each pair a status value with a title, and they are
 * displayed through a ViewPager fed by OrderTabAdapter and a MagicIndicator title strip bound to
 * that pager. onCreate builds the tab list, reads the launching extras and then builds the views,
 * ending by selecting the tab whose status equals the passed order state. onNewIntent re-reads the
 * extras and reselects a tab without rebuilding anything. Back, from the toolbar or the hardware
 * key, either opens HomeMainActivity or finishes, depending on the origin flag.
 */
package com.mimerel.propertyred.ui.groupbuy;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.adapter.OrderTabAdapter;
import com.mimerel.propertyred.response.TabsEntity;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.ui.FragmentEvent;
import com.mimerel.propertyred.ui.home.HomeMainActivity;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class OrderTransActivity extends ErrorActivity implements FragmentEvent.OnEventListener{

    private ViewPager mViewPager;
    /**
     * Tabs in display order. Each entry's status is compared with the incoming order state to
     * choose the starting tab, and its text becomes the indicator title.
     */
    ArrayList<TabsEntity> _dataResources = new ArrayList<>();

    //声明变量用于接收外部传入过来的--商品订单可能状态
    private int orderStateFromSystemConfig = 0;
    /**
     * Origin flag read from the extras, defaulting to 0. Only the value 404 changes what back does
     * (see methodBack).
     */
    private int flag_jumpfrom_where = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing first keeps the list at exactly these four tabs, whatever it held before.
        if (!_dataResources.isEmpty()){
            _dataResources.clear();
        }
        // The insertion order fixes tab positions 0–3, so an incoming state of 222 selects
        // position 2.
        _dataResources.add(new TabsEntity(219,"全部"));
        _dataResources.add(new TabsEntity(223,"待付款"));
        _dataResources.add(new TabsEntity(222,"待收货"));
        _dataResources.add(new TabsEntity(224,"已完成"));

        // Extras must be read before initViews, because initViews ends with
        // applyInitialTabSelection, which reads orderStateFromSystemConfig.
        processExtraData();
        initloading();
        initViews();
    }

    /**
     * Searches the tabs in order for the first status equal to the order state and jumps there
     * without animation. With no match, such as the default 0, it shows tab 0. It does nothing
     * when the pager is null, as it is after onDestroy.
     */
    private void applyInitialTabSelection() {
        if (mViewPager != null && _dataResources != null && !_dataResources.isEmpty()) {
            final int size = _dataResources.size();
            for (int i = 0; i < size; i++) {
                if (orderStateFromSystemConfig == _dataResources.get(i).getStatus()) {
                    mViewPager.setCurrentItem(i, false);
                    return;
                }
            }
            mViewPager.setCurrentItem(0, false);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.toolbar_propertyred).fitsSystemWindows(true)
                .navigationBarColor(R.color.navigationBarColor).init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because processExtraData reads getIntent(); without it the original
        // launch extras would be read again.
        setIntent(intent);
        processExtraData();
        // Only the selection changes here; the tabs and the adapter stay as first built.
        applyInitialTabSelection();
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale!=1){
            configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration,resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    protected void onDestroy() {
        // Resets both extras-derived fields and empties the tab list. It also detaches the adapter
        // and nulls the pager, which makes later tab clicks and applyInitialTabSelection no-ops.
        flag_jumpfrom_where = 0;
        orderStateFromSystemConfig = 0;
        if (_dataResources!=null&&!_dataResources.isEmpty()){
            _dataResources.clear();
        }
        if (mViewPager!=null){
            mViewPager.setAdapter(null);
            mViewPager = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.orderautoviewtrans;
    }

    private void processExtraData() {
        // A missing key yields 0 through the getInt default. With no extras at all, both fields
        // keep their current values.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            orderStateFromSystemConfig = extras.getInt("extra_order_state",0);
            flag_jumpfrom_where = extras.getInt("extra_jumpfrom_where",0);
        }
    }

    @Override
    protected void initToolBar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setLayoutSao(false,null);
        toolbarHelper.setTitle("商品订单");
        toolbarHelper.setLayoutLeft(true, R.drawable.backicon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                methodBack();
            }
        });
        toolbarHelper.setLayoutClose(false,"",null);
        toolbarHelper.setLayoutRight(false,0,"",null);
    }

    @Override
    public void onClickNoData(View view) {
    }

    @Override
    public void initViews() {
        mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
        // Keeps up to three neighbouring pages alive. With four tabs this is min(3, 3) = 3, so
        // every page stays loaded. A single tab skips the call.
        if (_dataResources.size()>1){
            mViewPager.setOffscreenPageLimit(Math.min(_dataResources.size() - 1, 3));
        }
        OrderTabAdapter mOrderTabAdapter = new OrderTabAdapter(getSupportFragmentManager(),this,this,_dataResources);
        mViewPager.setAdapter(mOrderTabAdapter);
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator1);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the strip's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count follows the live list size, and drops to 0 once the list is cleared.
                return _dataResources == null ? 0 : _dataResources.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title's colour blends between the normal and the selected colour as the
                // pages scroll.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(_dataResources.get(index).getText());//设置标题文字
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(Color.parseColor("#000000"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#F5A623"));
                // index is captured per title, so each title switches to its own page. The null
                // check covers clicks after onDestroy.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 点击tab直接管理viewpager 切换
                        if (mViewPager != null) {
                            mViewPager.setCurrentItem(index);
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#F5A623"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        // Binding forwards the pager's scroll and page changes to the indicator. The initial
        // selection is applied after binding so that the strip starts on the same tab.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        applyInitialTabSelection();
    }

    @Override
    public void methodBack() {
        // When launched with origin 404, back opens HomeMainActivity with loginkey 404 instead of
        // finishing this screen. Otherwise the activity is finished if it is still alive.
        if (flag_jumpfrom_where==404){
            Bundle bundle = new Bundle();
            bundle.putInt("loginkey",404);
            ActivityUtils.startActivity(bundle,HomeMainActivity.class);
        } else {
            if (ActivityUtils.isActivityAlive(this)){
                ActivityUtils.finishActivity(this);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of the back key (repeat count 0) is routed to methodBack and
        // consumed. Held-key repeats and all other keys get the default handling.
        if (keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount() == 0){
            methodBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void gainDatas() {
    }

    @Override
    public void onEvent(int eventCode, Bundle bundle, Object eventObject) {

    }
}
