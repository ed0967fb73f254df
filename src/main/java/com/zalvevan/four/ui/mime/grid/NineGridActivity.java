/*
 * Declares no members; all of its behaviour comes from BaseActivity.
 */
package com.zalvevan.four.ui.mime.grid;

import com.viterbi.common.base.BaseActivity;

public class NineGridActivity extends BaseActivity {
}
