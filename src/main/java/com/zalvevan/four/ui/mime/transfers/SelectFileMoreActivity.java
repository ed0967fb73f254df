/*
 * Declares no members; all of its behaviour comes from BaseActivity.
 */
package com.zalvevan.four.ui.mime.transfers;

import com.viterbi.common.base.BaseActivity;

public class SelectFileMoreActivity extends BaseActivity {
}
