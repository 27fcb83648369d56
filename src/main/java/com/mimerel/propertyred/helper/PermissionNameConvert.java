/*
 * Maps Android permission strings to localized labels from string resources and joins them for
 * display. permissionsToNames walks the input in order and picks one label for each recognized
 * permission. Some labels vary with the running SDK level or with which sibling permissions are
 * also present. A label is added only if it is not already in the result, so several permissions
 * can collapse into one entry. getPermissionNames passes that list to listToString, which joins it
 * with 、 or falls back to an unknown-permission label. Unrecognized permissions are skipped
 * without error.
 */
package com.mimerel.propertyred.helper;

import android.content.Context;
import android.os.Build;

import com.mimerel.propertyred.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 将权限列表转成权限名称列表
 */
public final class PermissionNameConvert {

    /**
     * 返回以顿号拼接的权限名称字符串
     */
    public static String getPermissionNames(Context context, List<String> permissions) {
        // For example, CAMERA plus RECORD_AUDIO gives the camera label, then 、, then the
        // microphone label. A list in which nothing is recognized gives the unknown label.
        return listToString(context, permissionsToNames(context, permissions));
    }

    /**
     * 拼接权限组字符串
     */
    public static String listToString(Context context, List<String> list) {
        // An empty list also arises when every permission was skipped, such as POST_NOTIFICATIONS
        // alone below Android 13. Such requests show the unknown label rather than an empty
        // string.
        if (list == null || list.isEmpty()) {
            return context.getString(R.string.common_permission_unknown);
        }
        StringBuilder builder = new StringBuilder();
        for (String item : list) {
            // Only the first item is appended bare and each later one is preceded by 、, so [A, B,
            // C] becomes A、B、C with no leading or trailing separator.
            if (builder.length() == 0) {
                builder.append(item);
            } else {
                builder.append("、");
                builder.append(item);
            }
        }
        return builder.toString();

    }

    /**
     * 将权限列表转换成权限名称
     *
     * @param context 上下文
     * @param permissions 权限组
     * @return 去重后的权限名称列表
     */
    public static List<String> permissionsToNames(final Context context, final List<String> permissions) {
        // 创建一个临时集合
        List<String> permissionDescriptions = new ArrayList<>();

        // A null context or null list returns an empty list instead of throwing; listToString
        // later turns it into the unknown label.
        if (context == null) {
            return permissionDescriptions;
        }

        if (permissions == null) {
            return permissionDescriptions;
        }

        // Switching on a String throws NullPointerException for a null element. A permission that
        // matches no case adds nothing, because there is no default branch.
        for (String permission : permissions) {
            switch (permission) {

                // 存储权限
                case "android.permission.READ_EXTERNAL_STORAGE":
                // Read and write storage share one label. The contains check before each add keeps
                // only the first occurrence, so both together give a single entry.
                case "android.permission.WRITE_EXTERNAL_STORAGE": {
                    String string = context.getString(R.string.common_permission_storage);
                    if (!permissionDescriptions.contains(string)) {
                        permissionDescriptions.add(string);
                    }
                    break;
                }

                // 定位权限
                case "android.permission.ACCESS_FINE_LOCATION":
                case "android.permission.ACCESS_COARSE_LOCATION":
                case "android.permission.ACCESS_BACKGROUND_LOCATION": {
                    String string;
                    // From Android 10 the background label is used only when neither foreground
                    // location permission is in the request. For [ACCESS_FINE_LOCATION,
                    // ACCESS_BACKGROUND_LOCATION] every iteration picks the plain label and
                    // deduplication leaves one entry, while ACCESS_BACKGROUND_LOCATION alone gives
                    // the background label. Below Android 10 all three use the plain label.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                            !permissions.contains("android.permission.ACCESS_FINE_LOCATION") &&
                            !permissions.contains("android.permission.ACCESS_COARSE_LOCATION")) {
                        string = context.getString(R.string.common_permission_location_background);
                    } else {
                        string = context.getString(R.string.common_permission_location);
                    }
                    if (!permissionDescriptions.contains(string)) {
                        permissionDescriptions.add(string);
                    }
                    break;
                }

                // 相机权限
                case "android.permission.CAMERA": {
                    String string = context.getString(R.string.common_permission_camera);
                    if (!permissionDescriptions.contains(string)) {
                        permissionDescriptions.add(string);
                    }
                    break;
                }

                // 悬浮窗权限
                case "android.permission.SYSTEM_ALERT_WINDOW": {
                    // This case and the following single-permission cases, through usage access,
                    // each add their own dedicated label.
                    String string = context.getString(R.string.common_permission_display_over_other_apps);
                    if (!permissionDescriptions.contains(string)) {
                        permissionDescriptions.add(string);
                    }
                    break;
                }

                // 获取安装列表权限
                case "com.android.permission.GET_INSTALLED_APPS": {
                    String string = context.getString(R.string.common_permission_get_installed_apps);
                    if (!permissionDescriptions.contains(string)) {
                        permissionDescriptions.add(string);
                    }
                    break;
                }

                // 修改系统设置权限
                case "android.permission.WRITE_SETTINGS": {
                    String string = context.getString(R.string.common_permission_modify_system_settings);
                    if (!permissionDescriptions.contains(string)) {
                        permissionDescriptions.add(string);
                    }
                    break;
                }

                // 安装应用权限
                case "android.permission.REQUEST_INSTALL_PACKAGES": {
                    String string = context.getString(R.string.common_permission_install_unknown_apps);
                    if (!permissionDescriptions.contains(string)) {
                        permissionDescriptions.add(string);
                    }
                    break;
                }

                // 精确闹钟权限
                case "android.permission.SCHEDULE_EXACT_ALARM": {
                    String string = context.getString(R.string.common_permission_alarms_reminders);
                    if (!permissionDescriptions.contains(string)) {
                        permissionDescriptions.add(string);
                    }
                    break;
                }

                // 忽略电池优化权限
                case "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS": {
                    String string = context.getString(R.string.common_permission_ignore_battery_optimize);
                    if (!permissionDescriptions.contains(string)) {
                        permissionDescriptions.add(string);
                    }
                    break;
                }

                // 勿扰权限
                case "android.permission.ACCESS_NOTIFICATION_POLICY": {
                    String string = context.getString(R.string.common_permission_do_not_disturb_access);
                    if (!permissionDescriptions.contains(string)) {
                        permissionDescriptions.add(string);
                    }
                    break;
                }

                // 使用情况访问权限
                case "android.permission.PACKAGE_USAGE_STATS": {
                    String string = context.getString(R.string.common_permission_apps_with_usage_access);
                    if (!permissionDescriptions.contains(string)) {
                        permissionDescriptions.add(string);
                    }
                    break;
                }

                // 电话权限
                case "android.permission.READ_PHONE_STATE":
                case "android.permission.CALL_PHONE":
                case "com.android.voicemail.permission.ADD_VOICEMAIL":
                case "android.permission.USE_SIP":
                case "android.permission.READ_PHONE_NUMBERS":
                case "android.permission.ANSWER_PHONE_CALLS": {
                    // Six permissions share this phone label, including the voicemail one under
                    // com.android.voicemail. Before Android 9 the call-log case below produces the
                    // same label.
                    String string = context.getString(R.string.common_permission_phone);
                    if (!permissionDescriptions.contains(string)) {
                        permissionDescriptions.add(string);
                    }
                    break;
                }

                // 传感器权限
                case "android.permission.BODY_SENSORS":
                case "android.permission.BODY_SENSORS_BACKGROUND": {
                    String string;
                    // From Android 13 the background sensors label is chosen only when
                    // BODY_SENSORS itself is absent, so BODY_SENSORS_BACKGROUND alone gives the
                    // background label. With BODY_SENSORS present, both permissions resolve to the
                    // plain label and merge into one entry.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                            !permissions.contains("android.permission.BODY_SENSORS")) {
                        string = context.getString(R.string.common_permission_body_sensors_background);
                    } else {
                        string = context.getString(R.string.common_permission_body_sensors);
                    }
                    if (!permissionDescriptions.contains(string)) {
                        permissionDescriptions.add(string);
                    }
                    break;
                }

                // 通讯录权限
                case "android.permission.READ_CONTACTS":
                case "android.permission.WRITE_CONTACTS":
                case "android.permission.GET_ACCOUNTS": {
                    // GET_ACCOUNTS is grouped with contact read and write under the contacts
                    // label.
                    String string = context.getString(R.string.common_permission_contacts);
                    if (!permissionDescriptions.contains(string)) {
                        permissionDescriptions.add(string);
                    }
                    break;
                }

                // 短信权限
                case "android.permission.SEND_SMS":
                case "android.permission.RECEIVE_SMS":
                case "android.permission.READ_SMS":
                case "android.permission.RECEIVE_MMS":
                case "android.permission.RECEIVE_WAP_PUSH": {
                    // SMS send, receive and read, MMS receive and WAP push all share the SMS
                    // label.
                    String string = context.getString(R.string.common_permission_sms);
                    if (!permissionDescriptions.contains(string)) {
                        permissionDescriptions.add(string);
                    }
                    break;
                }

                // 日历权限
                case "android.permission.WRITE_CALENDAR":
                case "android.permission.READ_CALENDAR": {
                    // Calendar read and write share one label.
                    String string = context.getString(R.string.common_permission_calendar);
                    if (!permissionDescriptions.contains(string)) {
                        permissionDescriptions.add(string);
                    }
                    break;
                }

                // 通知服务
                case "android.permission.NOTIFICATION_SERVICE": {
                    // NOTIFICATION_SERVICE and the notification-listener permission below use
                    // separate labels, so both in one request give two entries.
                    String string = context.getString(R.string.common_permission_allow_notifications);
                    if (!permissionDescriptions.contains(string)) {
                        permissionDescriptions.add(string);
                    }
                    break;
                }

                // 监听通知
                case "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE": {
                    String string = context.getString(R.string.common_permission_allow_notifications_access);
                    if (!permissionDescriptions.contains(string)) {
                        permissionDescriptions.add(string);
                    }
                    break;
                }

                // vpn 服务
                case "android.permission.BIND_VPN_SERVICE": {
                    String string = context.getString(R.string.common_permission_vpn);
                    if (!permissionDescriptions.contains(string)) {
                        permissionDescriptions.add(string);
                    }
                    break;
                }

                // 画中画模式
                case "android.permission.PICTURE_IN_PICTURE": {
                    String string = context.getString(R.string.common_permission_picture_in_picture);
                    if (!permissionDescriptions.contains(string)) {
                        permissionDescriptions.add(string);
                    }
                    break;
                }

                // 通话日志
                case "android.permission.READ_CALL_LOG":
                case "android.permission.WRITE_CALL_LOG":
                case "android.permission.PROCESS_OUTGOING_CALLS": {
                    String string;
                    // Below P, call-log permissions fall under the phone label, so a request that
                    // also has READ_PHONE_STATE still yields one phone entry.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // From Android 9 call-log permissions get their own label, so together
                        // with READ_PHONE_STATE the result holds both a phone entry and a call-log
                        // entry.
                        string = context.getString(R.string.common_permission_call_logs);
                    } else {
                        string = context.getString(R.string.common_permission_phone);
                    }
                    if (!permissionDescriptions.contains(string)) {
                        permissionDescriptions.add(string);
                    }
                    break;
                }

                // 允许程序管理所有文件的权限
                case "android.permission.MANAGE_EXTERNAL_STORAGE": {
                    // Below Android 11 this permission adds nothing, so if it is the only one
                    // requested the joined text falls back to the unknown label.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        String string = context.getString(R.string.common_permission_all_file_access);
                        if (!permissionDescriptions.contains(string)) {
                            permissionDescriptions.add(string);
                        }
                    }
                    break;
                }

                // 音频权限
                case "android.permission.RECORD_AUDIO": {
                    String string = context.getString(R.string.common_permission_microphone);
                    if (!permissionDescriptions.contains(string)) {
                        permissionDescriptions.add(string);
                    }
                    break;
                }

                // 通知权限
                case "android.permission.POST_NOTIFICATIONS": {
                    // Only Android 13 and later add a notification label here; earlier versions
                    // skip POST_NOTIFICATIONS entirely.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        String string = context.getString(R.string.common_permission_post_notifications);
                        if (!permissionDescriptions.contains(string)) {
                            permissionDescriptions.add(string);
                        }
                    }
                    break;
                }

                // 健康运动权限
                case "android.permission.ACTIVITY_RECOGNITION": {
                    String string;
                    // Android 11 and up use the api30 label. Every earlier level, not only Android
                    // 10, uses the api29 label.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        string = context.getString(R.string.common_permission_activity_recognition_api30);
                    } else {
                        string = context.getString(R.string.common_permission_activity_recognition_api29);
                    }
                    if (!permissionDescriptions.contains(string)) {
                        permissionDescriptions.add(string);
                    }
                    break;
                }

                // 读取媒体权限
                case "android.permission.READ_MEDIA_AUDIO":
                case "android.permission.READ_MEDIA_VIDEO":
                case "android.permission.READ_MEDIA_IMAGES":
                case "android.permission.READ_MEDIA_VISUAL_USER_SELECTED": {
                    // Below Android 13 none of the four media permissions add a label. From 13,
                    // audio gets the music label, while video, images and user-selected visual
                    // media share the image-and-video label, so [READ_MEDIA_IMAGES,
                    // READ_MEDIA_VIDEO] yields one entry.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        String string;
                        if (permission.equals("android.permission.READ_MEDIA_AUDIO")) {
                            string = context.getString(R.string.common_permission_music_and_audio);
                        } else {
                            string = context.getString(R.string.common_permission_image_and_video);
                        }
                        if (!permissionDescriptions.contains(string)) {
                            permissionDescriptions.add(string);
                        }
                    }
                    break;
                }

                // 媒体位置权限
                case "android.permission.ACCESS_MEDIA_LOCATION": {
                    // Media location counts only from Android 10.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        String string = context.getString(R.string.common_permission_access_media_location);
                        if (!permissionDescriptions.contains(string)) {
                            permissionDescriptions.add(string);
                        }
                    }
                    break;
                }

                // 允许与附近的设备进行通信（WLAN）
                case "android.permission.NEARBY_WIFI_DEVICES": {
                    // Wi-Fi nearby devices counts from Android 13, while the Bluetooth permissions
                    // below count from Android 12, and both use the same nearby-devices label. So
                    // [NEARBY_WIFI_DEVICES, BLUETOOTH_SCAN] gives one entry on Android 13, and on
                    // Android 12 that entry comes from BLUETOOTH_SCAN alone.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        String string = context.getString(R.string.common_permission_nearby_devices);
                        if (!permissionDescriptions.contains(string)) {
                            permissionDescriptions.add(string);
                        }
                    }
                    break;
                }

                // 允许与附近的设备进行通信（蓝牙）
                case "android.permission.BLUETOOTH_SCAN":
                case "android.permission.BLUETOOTH_CONNECT":
                case "android.permission.BLUETOOTH_ADVERTISE": {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        String string = context.getString(R.string.common_permission_nearby_devices);
                        if (!permissionDescriptions.contains(string)) {
                            permissionDescriptions.add(string);
                        }
                    }
                    break;
                }
            }
        }
        // Labels appear in the order in which their first contributing permission occurs in the
        // input.
        return permissionDescriptions;
    }
}
