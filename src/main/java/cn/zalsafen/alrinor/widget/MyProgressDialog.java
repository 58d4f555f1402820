/*
 * Keeps a single loading dialog with an animated image in a static field shared by all callers.
 * show attaches it to a live Activity and reuses one that is already showing for a live owner. One
 * dismiss closes it, however many times show was called.
 */
package cn.zalsafen.alrinor.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * @Description: 框架菊花弹框
 */
public class MyProgressDialog {

    private static Dialog mDialog;

    public static void show(Context context) {
        // Any non-Activity context is rejected here, which keeps the cast to Activity below from
        // failing.
        if (cannotShow(context)) {
            return;
        }
        // A dialog left showing by a finished or destroyed Activity is replaced.
        if (mDialog != null && mDialog.isShowing() && !cannotShow(mDialog.getOwnerActivity()))
            return;
        mDialog = new Dialog(context, R.style.AlertDialogStyle);
        // The owner is recorded so that a later show can tell whether the visible dialog belongs
        // to a dying Activity.
        mDialog.setOwnerActivity((Activity) context);
        View loadView = LayoutInflater.from(context).inflate(R.layout.load_ing, null);
        ImageView ivLoadProgress = loadView.findViewById(R.id.iv_load_view_progress);
        AnimationUtils.startImageAnim(ivLoadProgress);
        mDialog.addContentView(
                loadView,
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
        );
        mDialog.show();
    }


    public static void dismiss() {
        if(mDialog != null && mDialog.isShowing()){
            mDialog.dismiss();
            // A dialog already closed some other way keeps its reference; the next show sees that
            // it is not showing and builds a new one.
            mDialog = null;
        }
    }

    // true 表示不能显示：非 Activity，或 Activity 已销毁/正在结束
    private static boolean cannotShow(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // isDestroyed exists only from API 17, so older devices rely on isFinishing alone.
            boolean destroyed = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? activity.isDestroyed() : false;
            return activity.isFinishing() || destroyed;
        }
        return true;
    }
}
