/*
 * Shows the user's coupons as three tabs: a ViewPager whose pages come from CouponTabUserAdapter,
 * with a MagicIndicator tab strip bound to it. onCreate builds the shared tab list, reads the
 * intent extras, builds the views and registers on EventBus. Count events rewrite the first tab's
 * title and rebuild the strip. Each tab selection, and the first layout pass, reloads the fragment
 * found by its pager tag. onDestroy unregisters from EventBus.
 */
package com.mimerel.propertyred.ui.coupon;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.adapter.CouponTabUserAdapter;
import com.mimerel.propertyred.event.EventCouponCount;
import com.mimerel.propertyred.response.TabsEntity;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.ui.FragmentEvent;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 说明：我的优惠券
 */
public class CouponTransActivity extends ErrorActivity implements FragmentEvent.OnEventListener {

    private CommonNavigator commonNavigator;
    private CommonNavigatorAdapter couponNavigatorAdapter;
    private CouponTabUserAdapter couponTabUserAdapter;
    private ViewPager mViewPager;
    private MagicIndicator magicIndicator;

    /**
     * Shared by the pager adapter and the navigator adapter. Index 0 is the unused-coupons tab
     * whose title carries the count, so the order of the three entries matters.
     */
    private final ArrayList<TabsEntity> _dataResources = new ArrayList<>();



    /**
     * Set by processExtraData from the launch or new intent and defaults to 0.
     */
    private int orderStateFromSystemConfig = 0;

    private int flag_jumpfrom_where = 0;
    /**
     * Count shown in the first tab title. It starts at 0, so the title reads 未使用(0) until an event
     * arrives.
     */
    private int couponDataCount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The tab list must be filled before initViews, because both adapters read it for their
        // counts and titles.
        _dataResources.clear();
        _dataResources.add(new TabsEntity(217, "未使用("+couponDataCount+")"));
        _dataResources.add(new TabsEntity(218, "使用记录"));
        _dataResources.add(new TabsEntity(220, "已过期"));

        processExtraData();
        initloading();
        initViews();
        // EventBus rejects registering the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar_propertyred)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.navigationBarColor)
                .init();
    }

    /**
     * 接收到分发到事件
     *
     * @param eventCouponCount 优惠券数量变更
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadCounts(EventCouponCount eventCouponCount) {
        if (eventCouponCount != null) {
            // Only action flag 399 changes the count, and only while the activity is neither
            // finishing nor destroyed.
            if (eventCouponCount.getActionFlag() == 399 && !isFinishing() && !isDestroyed()) {
                String message = eventCouponCount.getMessage();
                if (!TextUtils.isEmpty(message)) {
                    // Text equal to the current count needs no redraw. For example, message "3"
                    // while couponDataCount is 3 returns here.
                    if (TextUtils.equals(message,String.valueOf(couponDataCount))){
                        return;
                    }
                    // Text that is not a number is dropped and the old count stays. On success the
                    // title uses the raw message, so "05" stores 5 but shows 未使用(05).
                    try {
                        couponDataCount = Integer.parseInt(message);
                    }catch (NumberFormatException exception){
                        return;
                    }
                    if (!_dataResources.isEmpty()){
                        _dataResources.set(0,new TabsEntity(217, "未使用("+message+")"));
                        if (commonNavigator != null){
                            commonNavigator.notifyDataSetChanged();
                            // notifyDataSetChanged rebuilds the title views, so the divider mode
                            // and indicator position are set again afterwards.
                            applyCouponNavigatorUiAfterRefresh();
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets middle dividers on the title container and moves the indicator to the pager's current
     * page with zero scroll offset, so the highlight and line match the selected tab after a
     * rebuild. Returns early if the navigator has not been built.
     */
    private void applyCouponNavigatorUiAfterRefresh() {
        if (commonNavigator == null) {
            return;
        }
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        if (titleContainer != null) {
            titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        }
        if (magicIndicator != null && mViewPager != null) {
            int current = mViewPager.getCurrentItem();
            magicIndicator.onPageSelected(current);
            magicIndicator.onPageScrolled(current, 0f, 0);
        }
    }

    /**
     * A missing intent or bundle leaves both fields unchanged. A bundle without a key sets that
     * field to 0.
     */
    private void processExtraData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            orderStateFromSystemConfig = bundle.getInt("extra_order_state", 0);
            flag_jumpfrom_where = bundle.getInt("extra_jumpfrom_where", 0);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because processExtraData reads getIntent() and would
        // otherwise see the launching extras.
        setIntent(intent);
        processExtraData();
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Any font scale other than 1.0 makes updateConfiguration receive a fresh default
        // Configuration, so a system scale of 1.3 is replaced by the default 1.0 and text ignores
        // the user's font size.
        if (res.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    protected void gainDatas() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_coupon_trans;
    }

    @Override
    protected void initToolBar(ToolbarHelper helper) {
        // Only the left back button is shown, and it goes through methodBack.
        helper.setLayoutSao(false, null);
        helper.setTitle("我的优惠券");
        helper.setLayoutLeft(true, R.drawable.backicon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                methodBack();
            }
        });
        helper.setLayoutClose(false, "",null);
        helper.setLayoutRight(false, 0,"", null);
    }

    @Override
    protected void onClickNoData(View view) {

    }

    @Override
    protected void initViews() {

        mViewPager = (ViewPager) findViewById(R.id.idviewpagertabcoupon);
        couponTabUserAdapter = new CouponTabUserAdapter(getSupportFragmentManager(), this, this, _dataResources);
        mViewPager.setAdapter(couponTabUserAdapter);//优惠券列表
        // With three tabs, a limit of 2 keeps every created page fragment alive from any position,
        // so switching tabs does not destroy pages.
        mViewPager.setOffscreenPageLimit(2);

        magicIndicator = (MagicIndicator) findViewById(R.id.magicindicatortabcoupon);
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        couponNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return _dataResources.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // Titles are read from _dataResources each time the strip is rebuilt, which is how
                // a count update reaches the screen.
                colorTransitionPagerTitleView.setText(_dataResources.get(index).getText());
                colorTransitionPagerTitleView.setTextSize(15);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#787878"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#000000"));//黑色
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mViewPager != null) {
                            // A title tap only moves the pager. The strip follows through the
                            // ViewPagerHelper binding and the reload through the page listener.
                            mViewPager.setCurrentItem(index);
                        }
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(Color.parseColor("#D7010E"));
                return indicator;
            }
        };

        commonNavigator.setAdapter(couponNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        applyCouponNavigatorUiAfterRefresh();
        // Forwards the pager's scroll and selection callbacks to the indicator so the line tracks
        // swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every page selection reloads that page's fragment.
                reloadCouponFragmentAt(position);
            }
        });

        // The pager is already at 0, so this does not fire onPageSelected, and the first page
        // would not be reloaded by the listener above.
        mViewPager.setCurrentItem(0);

        // Runs pending transactions so fragments restored after recreation are registered before
        // any tag lookup.
        getSupportFragmentManager().executePendingTransactions();
        // The first page's fragment, new or restored after recreation, is reloaded after the next
        // layout pass, once the pager has laid it out.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                reloadCouponFragmentAt(mViewPager.getCurrentItem());
            }
        });
    }

    /**
     * Looks the fragment up by the tag form android:switcher:<pagerId>:<index>. For example, pager
     * id 42 and index 1 give android:switcher:42:1. Returns null if the pager is not set, nothing
     * is attached under that tag, or the fragment is another type.
     */
    private CouponTransFragment couponFragmentAt(int index) {
        if (mViewPager == null) {
            return null;
        }
        String tag = "android:switcher:" + mViewPager.getId() + ":" + index;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        return fragment instanceof CouponTransFragment ? (CouponTransFragment) fragment : null;
    }

    private void reloadCouponFragmentAt(int index) {
        // Running pending transactions first lets a fragment that the adapter has just added be
        // found by its tag.
        getSupportFragmentManager().executePendingTransactions();
        CouponTransFragment fragment = couponFragmentAt(index);
        if (fragment != null) {
            fragment.reloadFromTabSwitch();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no count event reaches the activity during or
        // after teardown.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onEvent(int eventFatherCode, Bundle bundleData, Object objectdata) {
    }

    @Override
    protected void methodBack() {
        // Only finishes when the activity is not already finishing or destroyed.
        if (ActivityUtils.isActivityAlive(this)) {
            ActivityUtils.finishActivity(this);
        }
    }

}
