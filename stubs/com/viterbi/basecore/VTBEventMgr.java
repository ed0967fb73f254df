package com.viterbi.basecore;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

/** Stand-in for the maker's ad and statistics SDK; it shows no ads. */
public class VTBEventMgr {
    private static final VTBEventMgr INSTANCE = new VTBEventMgr();

    public static VTBEventMgr getInstance() {
        return INSTANCE;
    }

    public void statEventExpress(Activity activity, ViewGroup container) {
    }

    public void statEventBanner(Activity activity, ViewGroup container) {
    }

    public void statEventTab(Activity activity, String page) {
        Log.i("VTBEventMgr", page);
    }

    public boolean statEventPersonalType(Activity activity) {
        return activity.getSharedPreferences("vtb_event", 0).getBoolean("personal", true);
    }

    public void statEventPersonalType(Activity activity, boolean personal) {
        activity.getSharedPreferences("vtb_event", 0).edit().putBoolean("personal", personal).apply();
    }
}
