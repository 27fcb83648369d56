/*
 * Single-method callback that hands a MaterialDialog to its implementer.
 */
package com.mimerel.propertyred.helper;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 权限弹窗关闭时的回调
 */
public interface XXPermissionsDialogDimss {
    void dialogDimss(MaterialDialog dialog);
}
