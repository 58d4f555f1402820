/*
 * Activity base that adds Dagger injection and screen-size adaptation to BaseActivity. It injects
 * itself before BaseActivity.onCreate runs, so the presenter and other injected fields are ready
 * for initData, and it supplies an injector for its support fragments. For AndroidAutoSize it
 * reports a 640 dp design size measured against screen height.
 */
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

import me.jessyan.autosize.internal.CustomAdapt;

public abstract class DaggerBaseAdaptActivity<P extends IPresenter> extends BaseActivity<P>
        implements HasSupportFragmentInjector, CustomAdapt {
    @Inject
     DispatchingAndroidInjector<Fragment> supportFragmentInjector;// Fragment注入
    /**
     * getClass() returns the runtime subclass, so this holds the same name as BaseActivity's TAG.
     */
    protected final String TAG = this.getClass().getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
    }
    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return supportFragmentInjector;
    }
    /**
     * AndroidAutoSize 适配所用的设计图尺寸（dp）
     */
    @Override
    public float getSizeInDp() {
       return 640;

    }
    /**
     * 以高度为基准进行适配
     */
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

}
