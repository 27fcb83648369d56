/*
 * One callback, clickLimit, receiving the DoorOpenBean it concerns.
 */
package com.mimerel.propertyred.listener;

import com.mimerel.propertyred.response.DoorOpenBean;

public interface CallBackDoorListener {

    void clickLimit(DoorOpenBean doorOpenBean);
}
