package com.viterbi.common.baseUi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.viterbi.common.base.BaseActivity;

/** Stand-in for the maker's user agreement and privacy policy page. */
public class UserPrivacyOrAgreementActivity extends BaseActivity {
    public enum PRIVACY { agreement, privacy }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String company = intent.getStringExtra("replayCompanyName");
        String app = intent.getStringExtra("replayAppName");
        TextView text = new TextView(this);
        if (PRIVACY.valueOf(intent.getStringExtra("type")) == PRIVACY.privacy) {
            text.setText(company + "重视" + app + "用户的隐私。\n" + intent.getStringExtra("app_privacy"));
        } else {
            text.setText("本协议是您与" + company + "之间就使用" + app + "所订立的协议。");
        }
        setContentView(text);
    }
}
