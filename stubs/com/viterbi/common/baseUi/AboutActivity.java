package com.viterbi.common.baseUi;

import com.viterbi.common.base.BaseActivity;

/** Stand-in for the maker's "about us" screen. */
public class AboutActivity extends BaseActivity {
}
