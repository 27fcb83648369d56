/*
 * Single callback passing preEditTextModity, currentEditTextModity and
 * currentShowEditTextModityTip as strings.
 */
package com.mimerel.propertyred.listener;

public interface FillDataChangeAfterModityListener {
    void  changeEditTextModity(String preEditTextModity,String currentEditTextModity,String currentShowEditTextModityTip);
}
