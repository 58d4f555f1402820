/*
 * Base activity for the MVP screens. onCreate creates the presenter and attaches it only after the
 * layout is set, and onDestroy unregisters EventBus and detaches the presenter. Subclasses supply
 * createPresenter and getLayoutId. Loading and error display come through IView, and the login
 * state is read from the stored AM_IS_LOGIN flag.
 */
package cn.zalsafen.alrinor.alrinor_manager.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cn.zalsafen.alrinor.alrinor_manager.utils.AMSPUtils
import cn.zalsafen.alrinor.alrinor_manager.widgets.LoadingDialog
import com.jaeger.library.StatusBarUtil
import org.greenrobot.eventbus.EventBus
import unnamed.showToast

/**
 * MVP activity: beforeLayout, the layout, the status bar, the presenter, EventBus (when asked)
 * and then initView, in that order.
 */
abstract class AMBaseMvpActivity<V : IView, P : IPresenter<V>> : AppCompatActivity(), IView {

    @JvmField
    protected var mPresenter: P? = null

    /**
     * Null whenever no loading dialog is showing. showLoading checks this so it never stacks a
     * second dialog.
     */
    private var loadingDialog: LoadingDialog? = null

    fun getMPresenter(): P? = mPresenter

    abstract fun createPresenter(): P

    abstract fun getLayoutId(): Int

    /**
     * Runs before setContentView (window features, window background).
     */
    open fun beforeLayout() {}

    open fun initView() {}

    open fun getNeedOffsetView(): View? = null

    open fun setStatusBar() {
        // Makes the status bar transparent. getNeedOffsetView returns the view that StatusBarUtil
        // moves below the bar, or null for no view.
        StatusBarUtil.setTransparentForImageView(this, getNeedOffsetView())
    }

    fun setStatusBarLightMode(isLight: Boolean) {
        if (isLight) StatusBarUtil.setLightMode(this) else StatusBarUtil.setDarkMode(this)
    }

    open fun useEventBus(): Boolean = false

    /**
     * This build is the standalone app, not screens hosted in another app.
     */
    fun isAM(): Boolean = true

    fun isLogin(): Boolean = AMSPUtils.getBoolean(this, AMSPUtils.AM_IS_LOGIN)

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        beforeLayout()
        setContentView(getLayoutId())
        setStatusBar()
        mPresenter = createPresenter()
        // The cast is unchecked because of erasure. If a subclass does not implement V, the
        // failure shows up later as a ClassCastException when the view is used.
        mPresenter?.attachView(this as V)
        // Registration happens before initView so that events posted during initView reach this
        // page. useEventBus must return the same value in onDestroy, or the page is never
        // unregistered.
        if (useEventBus()) EventBus.getDefault().register(this)
        initView()
    }

    override fun onDestroy() {
        if (useEventBus()) EventBus.getDefault().unregister(this)
        mPresenter?.detachView()
        super.onDestroy()
    }

    override fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog().apply { show(supportFragmentManager) }
        }
    }

    override fun hideLoading() {
        // dismissAllowingStateLoss lets the dialog close after onSaveInstanceState without
        // throwing.
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    override fun showError(errorMsg: String?) {
        showToast(this, errorMsg)
    }
}
