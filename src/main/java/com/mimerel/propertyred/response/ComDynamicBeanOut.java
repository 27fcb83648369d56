/*
 * One page of ComDynamicBean results with its paging counters: current page, total pages, total
 * item count and next page number, all held as plain ints.
 */
package com.mimerel.propertyred.response;

import java.util.ArrayList;

public class ComDynamicBeanOut {

    /**
     * Each counter defaults to 0 when it is never set, so 0 can mean either absent or a real zero.
     */
    private int pagination;//第几页
    private int paginationCount;//总页数
    private int dataCount;//数据条数
    private int nextPagination;//下一页

    /**
     * Starts as an empty list so a page without dataList still gives a non-null list; setDataList
     * can replace it with any list, including null.
     */
    private ArrayList<ComDynamicBean> dataList = new ArrayList<ComDynamicBean>();


    public int getDataCount() {
        return dataCount;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    public int getNextPagination() {
        return nextPagination;
    }

    public void setNextPagination(int nextPagination) {
        this.nextPagination = nextPagination;
    }

    public int getPagination() {
        return pagination;
    }

    public void setPagination(int pagination) {
        this.pagination = pagination;
    }

    public int getPaginationCount() {
        return paginationCount;
    }

    public void setPaginationCount(int paginationCount) {
        this.paginationCount = paginationCount;
    }

    public ArrayList<ComDynamicBean> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<ComDynamicBean> dataList) {
        this.dataList = dataList;
    }
}
