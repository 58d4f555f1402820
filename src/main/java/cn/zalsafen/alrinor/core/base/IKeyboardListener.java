package cn.zalsafen.alrinor.core.base;

/**
 * Soft keyboard shown/hidden, with its height in pixels.
 */
public interface IKeyboardListener {
    void onKeyboardChange(boolean isPopup, int keyboardHeight);
}
