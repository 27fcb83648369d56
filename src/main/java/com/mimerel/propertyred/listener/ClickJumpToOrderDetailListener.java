/*
 * Declares one callback that receives the MyOrderBean that was clicked.
 */
package com.mimerel.propertyred.listener;

import com.mimerel.propertyred.response.MyOrderBean;

public interface ClickJumpToOrderDetailListener {
    void clickJumpToOrderDetail(MyOrderBean detail);
}
