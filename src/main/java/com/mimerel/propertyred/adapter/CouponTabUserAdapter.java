/*
 * Feeds the coupon screen's pager one CouponTransFragment per tab, built from that tab's status,
 * with as many pages as the tab list holds.
 */
package com.mimerel.propertyred.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mimerel.propertyred.response.TabsEntity;
import com.mimerel.propertyred.ui.FragmentEvent;
import com.mimerel.propertyred.ui.coupon.CouponTransFragment;

import java.util.List;

/**
 * The pages of the coupon screen, one CouponTransFragment per coupon state tab.
 */
public class CouponTabUserAdapter extends FragmentPagerAdapter {

    private final List<TabsEntity> tabs;

    public CouponTabUserAdapter(FragmentManager fm, Context context, FragmentEvent.OnEventListener listener, List<TabsEntity> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for a position that has no fragment kept in the
        // manager; the position must be below tabs.size().
        return CouponTransFragment.newInstance(tabs.get(position).getStatus());
    }

    @Override
    public int getCount() {
        return tabs.size();
    }
}
