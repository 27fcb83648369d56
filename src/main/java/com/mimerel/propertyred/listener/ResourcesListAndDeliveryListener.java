package com.mimerel.propertyred.listener;

import com.mimerel.propertyred.response.ShopCartOutSideBean;

/**
 * Order confirmation, per shop: show its goods list, or the receipt way picked (the tapped radio
 * button's id name).
 */
public interface ResourcesListAndDeliveryListener {

    void showResourceListPanel(ShopCartOutSideBean shopCartOutSideBean);

    void showReceiptWay(ShopCartOutSideBean shopCartOutSideBean, String receiptWay);
}
