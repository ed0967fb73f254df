package com.viterbi.common.base;

import androidx.fragment.app.FragmentActivity;

/** Stand-in for the maker's base activity. */
public class BaseActivity extends FragmentActivity {
}
