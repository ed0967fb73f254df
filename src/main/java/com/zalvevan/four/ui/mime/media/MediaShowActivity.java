/*
 * Offers a static starter that opens this screen with the chosen tab index in the int extra "tab".
 * The screen itself adds nothing to BaseActivity.
 */
package com.zalvevan.four.ui.mime.media;

import android.content.Context;
import android.content.Intent;

import com.viterbi.common.base.BaseActivity;

public class MediaShowActivity extends BaseActivity {

    public static void startActivity(Context context, int tab) {
        context.startActivity(new Intent(context, MediaShowActivity.class).putExtra("tab", tab));
    }
}
