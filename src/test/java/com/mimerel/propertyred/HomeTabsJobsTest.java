package com.mimerel.propertyred;

import com.mimerel.propertyred.ui.home.GovernmentPhoneActivity;

import org.junit.Before;
import org.junit.Test;

/**
 * The home tabs of HomeMainActivity, as a guest of 幸福小区, against the in-process
 * stub backend.
 */
public class HomeTabsJobsTest extends BackendTestBase {

    @Before
    public void guestOnHome() throws Exception {
        screens.launchToHome();
    }

    /** A tab's RadioButton has no click listener, so performClick reports false though it checks it. */
    private void tap(String target) throws Exception {
        until(() -> target.startsWith("@") || shows(target));
        screens.tap(target);
    }

    @Test
    public void homeShowsTheTilesAndNotices() throws Exception {
        until(() -> shows("便民电话", "农产品发布", "全部分类", "社区动态", "停水通知", "本周六9:00-12:00小区停水检修"));
    }

    @Test
    public void aTileOpensItsScreen() throws Exception {
        tap("便民电话");
        until(() -> screens.top() instanceof GovernmentPhoneActivity);
    }

    @Test
    public void categoryTabListsTheSections() throws Exception {
        tap("@rb_category");
        until(() -> shows("物业服务", "智能开门", "物业缴费", "社区生活", "我的消息"));
    }

    @Test
    public void groupBuyTabListsTheProducts() throws Exception {
        tap("@rb_gongxiao");
        until(() -> shows("东北大米 5kg", "已团56袋", "土鸡蛋 30枚", "每人限购2盒"));
    }
}
