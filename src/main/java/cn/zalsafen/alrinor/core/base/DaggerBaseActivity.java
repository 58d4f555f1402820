package cn.zalsafen.alrinor.core.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.zalsafen.alrinor.core.mvp.IPresenter;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

/**
 * BaseActivity whose presenter and fragments are injected by Dagger.
 */
public abstract class DaggerBaseActivity<P extends IPresenter> extends BaseActivity<P>
        implements HasSupportFragmentInjector {
    @Inject
    DispatchingAndroidInjector<Fragment> supportFragmentInjector;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injected before super.onCreate, so the presenter exists for initData and restored
        // fragments find their injector.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return supportFragmentInjector;
    }
}
