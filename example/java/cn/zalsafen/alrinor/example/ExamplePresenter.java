package cn.zalsafen.alrinor.example;

import cn.zalsafen.alrinor.core.mvp.IPresenter;

import javax.inject.Inject;

/**
 * The presenter Dagger injects into the example's pages; the page releases it when destroyed.
 */
public class ExamplePresenter implements IPresenter {
    private boolean released;

    @Inject
    public ExamplePresenter() {
    }

    public boolean isReleased() {
        return released;
    }

    @Override
    public void onDestroy() {
        released = true;
    }
}
