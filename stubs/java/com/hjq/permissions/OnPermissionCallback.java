// Replacement for XXPermissions (com.hjq.permissions): the result of XXPermissions.request (no registry
// serves the library).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** The granted ones of the requested permissions; all is true when none was denied. */
    void onGranted(List<String> permissions, boolean all);

    /** The denied ones; never is true when one of them is denied for good (the system no longer asks). */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
