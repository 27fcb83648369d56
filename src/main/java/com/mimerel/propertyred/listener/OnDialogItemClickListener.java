package com.mimerel.propertyred.listener;

import com.mimerel.propertyred.response.OperationBean;

/**
 * An option of a list dialog (views/EditListDialog) was picked.
 */
public interface OnDialogItemClickListener {

    void onItemClick(OperationBean operationBean);
}
