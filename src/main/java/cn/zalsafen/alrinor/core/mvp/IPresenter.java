package cn.zalsafen.alrinor.core.mvp;

/**
 * A page's presenter; the page releases it when it is destroyed.
 */
public interface IPresenter {
    void onDestroy();
}
