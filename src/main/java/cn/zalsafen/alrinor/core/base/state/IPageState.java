package cn.zalsafen.alrinor.core.base.state;

import android.view.View;

/**
 * Content / loading / empty / error states of a page.
 */
public interface IPageState {
    int getState();

    void showContent();

    void showLoading(boolean hasContent);

    void showEmpty();

    void showError();

    void showNetError();

    void setRetryClickListener(View.OnClickListener onClickListener);
}
