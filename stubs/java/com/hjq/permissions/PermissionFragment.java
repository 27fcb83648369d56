// Replacement for XXPermissions (com.hjq.permissions): the headless fragment that asks the system for the
// permissions, opens the all-files settings page for MANAGE_EXTERNAL_STORAGE, then calls the callback and
// removes itself (no registry serves the library).
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {

    private List<String> permissions;
    private OnPermissionCallback callback;
    private int step;

    static void request(Activity activity, List<String> permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            // Recreated by the system without its request: nothing to answer.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        } else {
            next();
        }
    }

    private void next() {
        step++;
        List<String> asked = new ArrayList<>();
        for (String permission : permissions) {
            if (!XXPermissions.isGranted(getActivity(), permission) && (step == 1) != XXPermissions.isSpecial(permission)) {
                if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && step == 1) {
                    asked.add(Permission.READ_EXTERNAL_STORAGE);
                    asked.add(Permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    asked.add(permission);
                }
            }
        }
        if (step == 1 && !asked.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(asked.toArray(new String[0]), 1);
        } else if (step == 2 && !asked.isEmpty()) {
            startActivityForResult(XXPermissions.settingsIntent(getActivity(), true), 2);
        } else if (step < 2) {
            next();
        } else {
            answer();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
        next();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        next();
    }

    private void answer() {
        Activity activity = getActivity();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : permissions) {
            if (XXPermissions.isGranted(activity, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                never |= !XXPermissions.isSpecial(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && !activity.shouldShowRequestPermissionRationale(permission);
            }
        }
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, never);
        }
    }
}
