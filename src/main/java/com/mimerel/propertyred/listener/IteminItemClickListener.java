/*
 * Receives the OperationBean whose name was tapped in an ItemAdapter row.
 */
package com.mimerel.propertyred.listener;

import com.mimerel.propertyred.response.OperationBean;

/**
 * 操作项点击listener
 *
 */
public interface IteminItemClickListener {

    void onNameClickListener(OperationBean operationBean);

}
