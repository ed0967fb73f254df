/*
 * Shows a single text line with the password hint taken from the "tishi" intent extra. The view is
 * built in code, so no layout is inflated.
 */
package com.zalvevan.four.ui.mime.photo;

import android.os.Bundle;
import android.widget.TextView;

import com.viterbi.common.base.BaseActivity;

public class PrivacyPhotoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tvTishi = new TextView(this);
        // A missing extra prints as "null" after the label, because string concatenation turns
        // null into that text.
        tvTishi.setText("密码提示：" + getIntent().getStringExtra("tishi"));
        setContentView(tvTishi);
    }
}
