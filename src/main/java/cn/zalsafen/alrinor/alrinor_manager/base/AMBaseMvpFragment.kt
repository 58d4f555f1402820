/*
 * Base fragment for the MVP screens. It tracks two flags per view lifetime: isViewPrepared, set
 * after initView, and hasLoadData, set on the first onVisible. onViewCreated, onHiddenChanged and
 * setUserVisibleHint all lead into onVisible, which chooses between lazyLoad and visibleToUser.
 * onDestroyView clears both flags, so a recreated view loads its data again.
 */
package cn.zalsafen.alrinor.alrinor_manager.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.zalsafen.alrinor.alrinor_manager.login.LoginActivity
import cn.zalsafen.alrinor.alrinor_manager.utils.AMSPUtils
import cn.zalsafen.alrinor.alrinor_manager.widgets.LoadingDialog
import org.greenrobot.eventbus.EventBus
import unnamed.showToast

/**
 * MVP fragment. lazyLoad runs the first time the fragment is visible with its view made (added
 * and not hidden, or the current pager page); every later time it becomes visible again
 * visibleToUser runs.
 */
abstract class AMBaseMvpFragment<V : IView, P : IPresenter<V>> : Fragment(), IView {

    @JvmField
    protected var mPresenter: P? = null

    /**
     * Blocks visibility callbacks that arrive before the view exists, such as a pager setting the
     * hint before the view is created.
     */
    private var isViewPrepared = false

    private var hasLoadData = false

    private var loadingDialog: LoadingDialog? = null

    abstract fun createPresenter(): P

    abstract fun getLayoutId(): Int

    abstract fun lazyLoad()

    open fun initView(view: View) {}

    open fun visibleToUser() {}

    open fun useEventBus(): Boolean = false

    fun isAM(): Boolean = true

    /**
     * requireContext throws if the fragment is not attached.
     */
    fun isLogin(): Boolean = AMSPUtils.getBoolean(requireContext(), AMSPUtils.AM_IS_LOGIN)

    fun toLoginActivity() {
        startActivity(Intent(requireContext(), LoginActivity::class.java))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPresenter = createPresenter()
        mPresenter?.attachView(this as V)
        if (useEventBus()) EventBus.getDefault().register(this)
        initView(view)
        isViewPrepared = true
        // userVisibleHint defaults to true, so a fragment added outside a pager loads here. A
        // pager page that is not current has the hint set to false and waits for
        // setUserVisibleHint.
        if (!isHidden && userVisibleHint) onVisible()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding does nothing; only showing a fragment whose view is prepared counts.
        if (!hidden && isViewPrepared) onVisible()
    }

    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isViewPrepared) onVisible()
    }

    /**
     * Example: the first show calls lazyLoad and sets hasLoadData; hiding and then showing again
     * calls visibleToUser.
     */
    private fun onVisible() {
        if (hasLoadData) {
            visibleToUser()
        } else {
            hasLoadData = true
            lazyLoad()
        }
    }

    override fun onDestroyView() {
        if (useEventBus()) EventBus.getDefault().unregister(this)
        mPresenter?.detachView()
        isViewPrepared = false
        // Reset so the next view, for example after returning from the back stack, loads its data
        // again.
        hasLoadData = false
        super.onDestroyView()
    }

    override fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog().apply { show(this@AMBaseMvpFragment.childFragmentManager) }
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
