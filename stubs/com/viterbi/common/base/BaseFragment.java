package com.viterbi.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.lang.reflect.ParameterizedType;

/**
 * Stand-in for the maker's base fragment: inflates onSetLayoutId(), makes the binding with B's
 * static bind(View), then calls initView() and bindEvent().
 */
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
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(onSetLayoutId(), container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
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
