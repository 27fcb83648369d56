/*
 * One callback, clickLimitInFooter, receiving the DoorOpenBean it concerns.
 */
package com.mimerel.propertyred.listener;

import com.mimerel.propertyred.response.DoorOpenBean;

public interface CallBackDoorFooterListener {

    void clickLimitInFooter(DoorOpenBean doorOpenBean);
}
