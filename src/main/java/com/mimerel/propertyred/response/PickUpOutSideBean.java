package com.mimerel.propertyred.response;

import java.util.List;

/**
 * A page of pick-up points and the number of the next page.
 */
public class PickUpOutSideBean {

    private List<PickUpBean> dataList;
    private int nextPagination;

    public List<PickUpBean> getDataList() { return dataList; }
    public void setDataList(List<PickUpBean> dataList) { this.dataList = dataList; }
    public int getNextPagination() { return nextPagination; }
    public void setNextPagination(int nextPagination) { this.nextPagination = nextPagination; }
}
