/*
 * Full-screen signing dialog that shows a SignView pad with cancel, clear and save buttons,
 * centred over an anchor view. The content is inflated once in the constructor and held in an
 * inner PopupWindow, and show and dismiss work on that inner window rather than on this instance.
 * Save passes the pad to OnSignListener and leaves the dialog open, cancel wipes the pad and
 * closes the dialog, and clear only wipes the pad.
 */
package cn.zalsafen.alrinor.widget.sign;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.zalsafen.alrinor.widget.R;

public class SignPop extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private View locationView;
    private PopupWindow mPopupWindow;
    private SignView svNewPurchaseinToSign;
    private TextView tvSignCancel, tvNewPurchaseinSignClear, tvNewPurchaseinSignSave;
    private OnSignListener mListener;

    public interface OnSignListener {
        void onSaveClick(SignView signView);
    }

    public SignPop(Context context, View locationView, OnSignListener listener) {
        this.mContext = context;
        this.locationView = locationView;
        this.mListener = listener;
        initPop();
    }

    private void initPop() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_sign, null);
        svNewPurchaseinToSign = contentView.findViewById(R.id.sv_new_purchasein_to_sign);
        tvSignCancel = contentView.findViewById(R.id.tvSignCancel);
        tvNewPurchaseinSignClear = contentView.findViewById(R.id.tv_new_purchasein_sign_clear);
        tvNewPurchaseinSignSave = contentView.findViewById(R.id.tv_new_purchasein_sign_save);

        tvSignCancel.setOnClickListener(this);
        tvNewPurchaseinSignClear.setOnClickListener(this);
        tvNewPurchaseinSignSave.setOnClickListener(this);

        // 创建一个PopupWindow
        // 参数1：contentView 指定PopupWindow的内容
        // 参数2：width 指定PopupWindow的width
        // 参数3：height 指定PopupWindow的height
        mPopupWindow = new PopupWindow(contentView,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        // Enter and exit animations come from this style resource, which is set before any
        // showAtLocation call so it applies from the first show.
        mPopupWindow.setAnimationStyle(R.style.window_sign_popwindow_anim_style);
    }

    public void show() {
        //显示PopupWindow
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            // locationView only supplies the window token; with Gravity.CENTER and offsets 0,0,
            // the full-screen window covers the screen wherever the anchor sits.
            mPopupWindow.showAtLocation(locationView, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void dismiss() {
        // The isShowing check makes repeated calls harmless, for example a cancel tap after the
        // owner has already closed the dialog.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private void clearSignBoard() {
        if (svNewPurchaseinToSign != null) {
            svNewPurchaseinToSign.clear();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvSignCancel) {
            clearSignBoard();
            dismiss();
        } else if (id == R.id.tv_new_purchasein_sign_clear) {
            clearSignBoard();
        } else if (id == R.id.tv_new_purchasein_sign_save) {
            if (mListener != null) {
                // The pad is neither cleared nor closed here, so what happens to the drawing and
                // the dialog next is up to the listener.
                mListener.onSaveClick(svNewPurchaseinToSign);
            }
        }
    }
}
