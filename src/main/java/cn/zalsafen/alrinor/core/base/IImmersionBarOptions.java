/*
 * Declares bar styling operations: colour, alpha and dark-font settings for the status bar, the
 * navigation bar or both, plus title-bar spacing, hiding, full screen, per-view transform colours
 * and keyboard handling. The colour setters come in three overloads of growing detail: a colour; a
 * colour with an alpha; and a colour, a transform colour and an alpha.
 */
package cn.zalsafen.alrinor.core.base;

import android.view.View;

/**
 * Status and navigation bar settings a page offers; each call applies at once.
 */
public interface IImmersionBarOptions {
    void transparentStatusBar();

    void transparentNavigationBar();

    void transparentBar();

    void statusBarColor(int colorId);

    void statusBarColor(int colorId, float statusBarAlpha);

    void statusBarColor(int statusBarColorId, int statusBarColorTransformId, float statusBarAlpha);

    void navigationBarColor(int colorId);

    void navigationBarColor(int navigationBarColorId, float navigationBarAlpha);

    void navigationBarColor(int navigationBarColorId, int navigationBarColorTransformId, float navigationBarAlpha);

    void barColor(int colorId);

    void barColor(int barColor, float barAlpha);

    void barColor(int statusBarColor, int statusBarColorTransform, float statusBarAlpha);

    void statusBarAlpha(float statusAlpha);

    void navigationBarAlpha(float navigationBarAlpha);

    void barAlpha(float barAlpha);

    void statusBarDarkFont(boolean isDarkFont, float statusBarAlpha);

    void navigationBarDarkIcon(boolean isDarkIcon, float navigationBarAlpha);

    void titleBar(View viewTag, boolean barEnable);

    void titleBarMarginTop(View viewTag);

    void fullScreen();

    /**
     * This is the only query here; every other member returns nothing.
     */
    boolean ifFullScreen();

    void hideBar();

    void hideNavigationBar();

    void hideStatusBar();

    /**
     * viewAlpha is an int here, while every bar alpha is a float.
     */
    void addViewSupportTransformColor(View viewTag, int colorId, int viewAlpha);

    void removeViewSupportTransformColor(View viewTag);

    void removeAllViewSupportTransformColor();

    void statusBarColorTransform(int statusBarColorTransformId);

    void navigationBarColorTransform(int navigationBarColorTransformId);

    void barColorTransform(int barColorTransformId);

    void reset(String tag);

    void keyboardEnable(boolean keyboardEnable);

    void keyboardMode(int softInputMode);

    /**
     * The listener receives the shown or hidden flag and the keyboard height.
     */
    void setOnKeyboardListener(IKeyboardListener onKeyboardListener);
}
