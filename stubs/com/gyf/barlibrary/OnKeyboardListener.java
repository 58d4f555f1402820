// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary.OnKeyboardListener): told when the soft keyboard
// opens or closes, with its height in pixels.
package com.gyf.barlibrary;

public interface OnKeyboardListener {
    void onKeyboardChange(boolean isPopup, int keyboardHeight);
}
