package com.zalvevan.four.common;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

public class App extends Application {
    public static String viterbi_app_channel = "official";
    public static final String APP_PRIVACY = "本应用读取的文件和位置只在本机使用，不会上传。";

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }
}
