/*
 * Wraps one HomeTopBeanOutSide with an item type, so a BaseRecyclerViewAdapterHelper multi-type
 * adapter can pick a layout for each row through getItemType.
 */
package com.mimerel.propertyred.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleHomeItem implements MultiItemEntity {
    /**
     * Type codes 0 to 10, each distinct, for the itemType passed to the constructor.
     */
    public static final int NOTICE_DOT = 0;
    public static final int TEXT_TWO = 1;
    public static final int IMG = 2;
    public static final int NOTICE_MORE_HEADER = 3;
    public static final int NOTICE_HORIZONTAL = 4;
    public static final int GOODS_GRID_WU_YE = 5;
    public static final int TOP_FOUR = 6;
    public static final int FOOTER_PRESALE = 7;
    public static final int FOOTER_TUAN = 8;
    public static final int FOOTER_SUPPLY_MARKET = 9;
    public static final int FOOTER_SUPPLY_RESOURCES = 10;
    /**
     * Set only in the constructor and never changed afterwards, so a row's type is fixed while its
     * bean can still be swapped through setHomeTopBeanOutSide.
     */
    private int itemType;
    private HomeTopBeanOutSide homeTopBeanOutSide;
    public MultipleHomeItem(int itemType,HomeTopBeanOutSide homeTopBeanOutSide) {
        this.itemType = itemType;
        this.homeTopBeanOutSide = homeTopBeanOutSide;
    }


    @Override
    public int getItemType() {
        return itemType;
    }


    public HomeTopBeanOutSide getHomeTopBeanOutSide() {
        return homeTopBeanOutSide;
    }

    public void setHomeTopBeanOutSide(HomeTopBeanOutSide homeTopBeanOutSide) {
        this.homeTopBeanOutSide = homeTopBeanOutSide;
    }


}
