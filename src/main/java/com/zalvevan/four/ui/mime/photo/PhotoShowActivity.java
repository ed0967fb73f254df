/*
 * Declares no members; all of its behaviour comes from BaseActivity.
 */
package com.zalvevan.four.ui.mime.photo;

import com.viterbi.common.base.BaseActivity;

public class PhotoShowActivity extends BaseActivity {
}
