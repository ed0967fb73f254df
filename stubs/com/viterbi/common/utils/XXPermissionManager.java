package com.viterbi.common.utils;

import androidx.fragment.app.FragmentActivity;

/** Stand-in for the maker's other permission helper. */
public class XXPermissionManager {
    public static void requestPermissions(FragmentActivity activity, boolean showTip, PermissionManager.OnPermissionListener listener, String... permissions) {
        PermissionManager.requestPermissions(activity, listener, permissions);
    }
}
