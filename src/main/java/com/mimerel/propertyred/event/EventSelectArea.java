/*
 * Pairs an int action flag with a VillageBean, both supplied to the single constructor.
 */
package com.mimerel.propertyred.event;

import com.mimerel.propertyred.response.VillageBean;

/**
 * @describe 选择区域的事件
 */

public class EventSelectArea {
    private VillageBean villageBean;

    private int actionFlag;

    /**
     * Takes the flag first and the bean second, the reverse of the field order, and stores the
     * bean reference without copying it.
     */
    public EventSelectArea(int actionFlag, VillageBean villageBean) {
        this.actionFlag = actionFlag;
        this.villageBean = villageBean;
    }

    public VillageBean getVillageBean() {
        return villageBean;
    }

    public void setVillageBean(VillageBean villageBean) {
        this.villageBean = villageBean;
    }

    public int getActionFlag() {
        return actionFlag;
    }

    public void setActionFlag(int actionFlag) {
        this.actionFlag = actionFlag;
    }
}
