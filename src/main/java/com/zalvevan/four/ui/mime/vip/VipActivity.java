/*
 * Declares no members; all of its behaviour comes from BaseActivity.
 */
package com.zalvevan.four.ui.mime.vip;

import com.viterbi.common.base.BaseActivity;

public class VipActivity extends BaseActivity {
}
