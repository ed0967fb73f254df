package com.viterbi.common.base;

/** Stand-in for the maker's presenter type; the tabs name it but call nothing on it. */
public class BasePresenter {
}
