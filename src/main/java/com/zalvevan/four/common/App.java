/*
 * Initialises the blankj Utils library once at process start and holds two statics: a mutable
 * channel name and fixed privacy text.
 */
package com.zalvevan.four.common;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

public class App extends Application {
    public static String viterbi_app_channel = "official";
    public static final String APP_PRIVACY = "本应用不上传任何个人信息。";

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }
}
