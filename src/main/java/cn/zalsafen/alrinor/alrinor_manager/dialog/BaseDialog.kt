/*
 * Base for bottom-style dialogs. onCreate applies the BottomDialog style with no title,
 * onViewCreated calls initView, and onStart places the window. The show(manager) overload tags the
 * dialog with its class's simple name.
 */
package cn.zalsafen.alrinor.alrinor_manager.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.dialog.bean.BottomSelectDialogBean

/**
 * Dialog base: inflates getLayoutId(), runs initView() once the view exists and places the window
 * at getGravity() (bottom unless a subclass says otherwise).
 */
abstract class BaseDialog : DialogFragment() {
    private var onItemClickListener: OnItemClickListener? = null

    abstract fun getLayoutId(): Int

    abstract fun initView()

    /**
     * Returning null also falls back to bottom in onStart.
     */
    open fun getGravity(): Int? = Gravity.BOTTOM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog has been created; without it there is nothing to
        // place.
        val window = dialog?.window ?: return
        val gravity = getGravity() ?: Gravity.BOTTOM
        window.attributes = window.attributes.apply {
            this.gravity = gravity
            // Bottom dialogs span the full screen width. Any other gravity, for example
            // Gravity.CENTER, sizes the window to its content.
            width = if (gravity == Gravity.BOTTOM) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    fun show(manager: FragmentManager) {
        show(manager, javaClass.simpleName)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(bean: BottomSelectDialogBean?)
    }
}
