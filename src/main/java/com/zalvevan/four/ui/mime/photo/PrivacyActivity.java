/*
 * Screen for setting the privacy-space password and its hint. On Save, both field texts are
 * written to the "pwd" preferences file under the keys "pwd" and "tishi", and then the screen
 * closes.
 */
package com.zalvevan.four.ui.mime.photo;

import android.os.Bundle;
import android.widget.EditText;

import com.zalvevan.four.R;
import com.viterbi.common.base.BaseActivity;

public class PrivacyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        EditText etPwd = findViewById(R.id.et_pwd);
        EditText etTishi = findViewById(R.id.et_tishi);
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            // Empty fields are stored as empty strings and replace any earlier values. apply
            // updates the in-memory preferences at once and writes to disk in the background, so
            // code in the same process sees the new values right after finish.
            getSharedPreferences("pwd", MODE_PRIVATE).edit()
                    .putString("pwd", etPwd.getText().toString())
                    .putString("tishi", etTishi.getText().toString())
                    .apply();
            finish();
        });
    }
}
