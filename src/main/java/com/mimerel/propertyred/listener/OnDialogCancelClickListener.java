package com.mimerel.propertyred.listener;

/**
 * The cancel button of a list dialog (views/EditListDialog) was tapped.
 */
public interface OnDialogCancelClickListener {

    void onCancelClick(int position);
}
