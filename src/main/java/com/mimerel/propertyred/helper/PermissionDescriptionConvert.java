/*
 * Builds multi-line text from a permission list. PermissionNameConvert first maps the permissions
 * to deduplicated display labels. Each label is then followed by the colon resource and the text
 * from permissionsToDescription, one line per label.
 */
package com.mimerel.propertyred.helper;

import android.content.Context;

import com.mimerel.propertyred.R;

import java.util.List;

/**
 * 将权限列表转成权限描述
 */
public final class PermissionDescriptionConvert {

    /**
     * 将权限列表转换成权限描述
     *
     * @param context     上下文
     * @param permissions 权限组
     * @return 权限描述
     */
    public static String getPermissionDescription(Context context, List<String> permissions) {

        StringBuilder builder = new StringBuilder();
        for (String permission : PermissionNameConvert.permissionsToNames(context, permissions)) {
            builder.append(permission)
                    .append(context.getString(R.string.common_permission_colon))
                    .append(permissionsToDescription(context, permission))
                    .append("\n");
        }
        // trim drops the newline after the last line. A null context or null list gives an empty
        // name list, so the result is an empty string.
        return builder.toString().trim();
    }

    /**
     * 将权限转换成权限描述
     */
    public static String permissionsToDescription(Context context, String permission) {
        return "用于 xxx 业务";
    }
}
