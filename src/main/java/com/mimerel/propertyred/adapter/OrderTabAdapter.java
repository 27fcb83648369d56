/*
 * Supplies the order screen's pager with one fragment per entry in tabs: getCount is the list
 * size, and getItem builds an OrderFragment from that tab's status.
 */
package com.mimerel.propertyred.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mimerel.propertyred.response.TabsEntity;
import com.mimerel.propertyred.ui.FragmentEvent;
import com.mimerel.propertyred.ui.groupbuy.OrderFragment;

import java.util.List;

/**
 * The pages of the goods-order screen, one OrderFragment per order state tab.
 */
public class OrderTabAdapter extends FragmentPagerAdapter {

    /**
     * The caller's list is kept by reference; getItem and getCount read it each time they run.
     */
    private final List<TabsEntity> tabs;

    public OrderTabAdapter(FragmentManager fm, Context context, FragmentEvent.OnEventListener listener, List<TabsEntity> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions below getCount, so position is a valid index into
        // tabs.
        return OrderFragment.newInstance(tabs.get(position).getStatus());
    }

    @Override
    public int getCount() {
        return tabs.size();
    }
}
