package com.viterbi.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.lang.reflect.ParameterizedType;

/** Stand-in for the maker's base fragment. */
public abstract class BaseFragment<B, P extends BasePresenter> extends Fragment {
    protected B binding;
    protected BaseActivity mContext;

    public abstract int onSetLayoutId();

    public abstract void initView();

    public void bindEvent() {
    }

    public void onClickCallback(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(onSetLayoutId(), container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mContext = (BaseActivity) requireActivity();
        Class<?> bindingClass = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            binding = (B) bindingClass.getMethod("bind", View.class).invoke(null, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        initView();
        bindEvent();
    }

    public BaseActivity getBaseActivity() {
        return mContext;
    }

    protected void skipAct(Class<?> activity) {
        skipAct(activity, new Bundle());
    }

    protected void skipAct(Class<?> activity, Bundle extras) {
        startActivity(new Intent(mContext, activity).putExtras(extras));
    }
}
