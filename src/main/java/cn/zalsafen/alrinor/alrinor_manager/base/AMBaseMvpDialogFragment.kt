/*
 * Base dialog for the MVP screens. onViewCreated creates and attaches a new presenter, then calls
 * initView and lazyLoad. onDestroyView detaches the presenter, so each view lifetime gets its own
 * presenter.
 */
package cn.zalsafen.alrinor.alrinor_manager.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import cn.zalsafen.alrinor.alrinor_manager.widgets.LoadingDialog
import unnamed.showToast

/**
 * MVP dialog: a shown dialog is visible, so lazyLoad runs right after initView.
 */
abstract class AMBaseMvpDialogFragment<V : IView, P : IPresenter<V>> : DialogFragment(), IView {

    @JvmField
    protected var mPresenter: P? = null

    private var loadingDialog: LoadingDialog? = null

    abstract fun createPresenter(): P

    abstract fun getLayoutId(): Int

    abstract fun lazyLoad()

    open fun initView(view: View) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated view gets a new presenter; the earlier one was already detached in
        // onDestroyView.
        mPresenter = createPresenter()
        mPresenter?.attachView(this as V)
        initView(view)
        lazyLoad()
    }

    override fun onDestroyView() {
        mPresenter?.detachView()
        super.onDestroyView()
    }

    override fun showLoading() {
        if (loadingDialog == null) {
            // Shown through childFragmentManager, which ties the loading dialog to this dialog's
            // fragment.
            loadingDialog = LoadingDialog().apply { show(this@AMBaseMvpDialogFragment.childFragmentManager) }
        }
    }

    override fun hideLoading() {
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    override fun showError(errorMsg: String?) {
        showToast(this, errorMsg)
    }
}
