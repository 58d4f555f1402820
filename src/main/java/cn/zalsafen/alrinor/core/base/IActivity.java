package cn.zalsafen.alrinor.core.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * What every page built on {@link BaseActivity} supplies.
 */
public interface IActivity {

    /**
     * The content layout; 0 means the page sets no content view.
     */
    int layoutId(@Nullable Bundle savedInstanceState);

    /**
     * Runs at the end of onCreate, after the views are bound.
     */
    void initData(@Nullable Bundle savedInstanceState);

    /**
     * true registers the page with EventBus for its lifetime.
     */
    boolean useEventBus();
}
