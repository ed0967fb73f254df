package com.viterbi.common.utils;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** Stand-in for the maker's permission helper. */
public class PermissionManager {
    private static int requests;

    public interface OnPermissionListener {
        void onResult(boolean isAllPermission);
    }

    public static void requestPermissions(Fragment fragment, OnPermissionListener listener, String... permissions) {
        requestPermissions(fragment.requireActivity(), listener, permissions);
    }

    static void requestPermissions(FragmentActivity activity, OnPermissionListener listener, String... permissions) {
        activity.getActivityResultRegistry().register("permissions" + requests++, new ActivityResultContracts.RequestMultiplePermissions(),
                granted -> listener.onResult(!granted.containsValue(false))).launch(permissions);
    }
}
