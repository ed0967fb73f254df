package com.viterbi.common.utils;

import androidx.activity.result.ActivityResultLauncher;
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

    @SuppressWarnings("unchecked")
    static void requestPermissions(FragmentActivity activity, OnPermissionListener listener, String... permissions) {
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("permissions" + requests++,
                new ActivityResultContracts.RequestMultiplePermissions(), granted -> {
                    launcher[0].unregister();
                    listener.onResult(!granted.containsValue(false));
                });
        launcher[0].launch(permissions);
    }
}
