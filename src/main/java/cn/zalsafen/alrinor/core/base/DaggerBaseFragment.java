/*
 * Gives Dagger-built fragments a fixed lifecycle. The subclass inflates and returns its own root
 * view from layoutId, fields are bound to that view, and initData receives the same view in
 * onViewCreated. The ButterKnife binding lives with the view and is released in onDestroyView. The
 * presenter lives with the fragment and is released in onDestroy. So a view rebuilt from the back
 * stack gets a fresh binding but keeps its presenter.
 */
package cn.zalsafen.alrinor.core.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.zalsafen.alrinor.core.mvp.IPresenter;
import cn.zalsafen.alrinor.core.utils.T;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

/**
 * Fragment counterpart of DaggerBaseActivity: Dagger injects the presenter on attach, the view
 * from layoutId is bound with ButterKnife, then initData runs.
 */
public abstract class DaggerBaseFragment<P extends IPresenter> extends Fragment {
    @Inject
    protected P presenter;
    private Unbinder unbinder;

    public abstract View layoutId(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                  @Nullable Bundle savedInstanceState);

    public abstract void initData(@NonNull View rootView, @Nullable Bundle savedInstanceState);

    @Override
    public void onAttach(@NonNull Context context) {
        // Injecting before super.onAttach means presenter is already set when onCreateView and
        // initData run.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = layoutId(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(view, savedInstanceState);
    }

    /**
     * For a page opened without the arguments it needs.
     */
    protected void showIntentParamErrToast() {
        T.show(getActivity(), "页面参数错误");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Nulled so that a second onDestroyView without a new view does not unbind twice.
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
        presenter = null;
    }
}
