package com.viterbi.common.baseUi;

import com.viterbi.common.base.BaseActivity;

/** Stand-in for the maker's feedback screen. */
public class FeedbackActivity extends BaseActivity {
}
