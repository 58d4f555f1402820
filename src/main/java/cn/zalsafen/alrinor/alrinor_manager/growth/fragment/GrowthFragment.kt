/*
 * Shows a growth web page and a training menu popup, both taken from one presenter request.
 * lazyLoad sends the user id and stored login token to GrowthPresenter, and the answer arrives in
 * requestGrowthDataSuccess. That callback builds the AgentWeb view from the returned url and keeps
 * the menu list for the popup. The retry button and a menu tap made before any menu has arrived
 * both call lazyLoad again. The pause, resume and destroy callbacks are forwarded to the web view
 * once it exists.
 */
package cn.zalsafen.alrinor.alrinor_manager.growth.fragment

import android.view.View
import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.base.AMBaseMvpFragment
import cn.zalsafen.alrinor.alrinor_manager.dialog.TrainMenuPop
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.GrowthContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.GrowthBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.GrowthMenuBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.presenter.GrowthPresenter
import cn.zalsafen.alrinor.alrinor_manager.utils.AMSPUtils
import cn.zalsafen.alrinor.alrinor_manager.utils.NetWorkUtil
import cn.zalsafen.alrinor.widget.order.list.layout.StatusBarUtils
import com.just.agentweb.AgentWeb
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.fragment_growth.*
import unnamed.getAgentWeb
import unnamed.getUserId

class GrowthFragment : AMBaseMvpFragment<GrowthContract.View, GrowthContract.Presenter>(), GrowthContract.View {
    /**
     * Set only by initWebView; null until a successful response, so every use goes through a safe
     * call.
     */
    private var mAgentWeb: AgentWeb? = null
    /**
     * Taken from the response; while it is null or empty, a menu tap requests the data instead of
     * opening the popup.
     */
    private var trainMenuList: MutableList<GrowthMenuBean>? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_growth
    }

    override fun initView(view: View) {
        super.initView(view)
        // The top padding equals the status bar height, which pushes the title bar content below
        // the status bar.
        bTitleBarView.setPadding(0, StatusBarUtils.getStatusBarHeight(activity), 0, 0)
        flTrainMore.setOnClickListener {
            showTrainMenu()
        }
        multipleStatusView.setOnRetryClickListener {
            lazyLoad()
        }
        // Offline at creation means the error state is shown, and its retry button calls lazyLoad.
        if (!NetWorkUtil.isNetworkConnected(context!!))
            multipleStatusView?.showError()
    }

    private fun showTrainMenu() {
        // Example: a tap before any response triggers a request; a later tap with a non-empty list
        // opens TrainMenuPop anchored at ivMore with no dimmed background.
        if (trainMenuList.isNullOrEmpty()) {
            lazyLoad()
        } else
            XPopup.Builder(context).atView(ivMore).hasShadowBg(false)
                    .asCustom(TrainMenuPop(context!!, trainMenuList!!))
                    .show()
    }

    private fun initWebView(url: String?) {
        multipleStatusView?.showContent()
        // A null url also resets mAgentWeb to null.
        mAgentWeb = url?.getAgentWeb(activity!!, multipleStatusView)
    }

    override fun lazyLoad() {
        // The result comes back through requestGrowthDataSuccess.
        mPresenter?.requestGrowthData(getUserId(), AMSPUtils.getLoginToken(activity!!))
    }

    override fun requestGrowthDataSuccess(growthBean: GrowthBean?) {
        // A null bean yields a null url and a null list, so the menu tap falls back to requesting
        // again.
        initWebView(growthBean?.url)
        this.trainMenuList = growthBean?.menuList
    }

    override fun createPresenter(): GrowthContract.Presenter {
        return GrowthPresenter()
    }

    override fun onPause() {
        // Does nothing when no web view has been built yet.
        mAgentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        mAgentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }

    /**
     * Gives callers the web view, or null before the first load.
     */
    fun getAgentWeb(): AgentWeb? {
        return mAgentWeb
    }

    companion object {
        fun getInstance(): GrowthFragment {
            return GrowthFragment()
        }
    }
}
