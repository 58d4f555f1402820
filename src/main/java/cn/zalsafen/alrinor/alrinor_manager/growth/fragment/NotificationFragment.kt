/*
 * Shows a notification web page whose address comes from the fragment arguments. getInstance packs
 * the target url, company code and store id into a Bundle. initView then shows loading, and
 * initData reads those values back and loads the url with merchant, user and store query
 * parameters. requestAppTicketSuccess offers a second path: it adds the returned ticket to a url,
 * asks the presenter for a token, and loads the result. Callers can use isOldNoticeFragment to
 * check whether this instance already shows a given url and company.
 */
package cn.zalsafen.alrinor.alrinor_manager.growth.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.base.AMBaseMvpFragment
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.NotificationContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.AppTicketBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.presenter.NotificationPresenter
import cn.zalsafen.alrinor.alrinor_manager.utils.NetWorkUtil
import com.just.agentweb.AgentWeb
import kotlinx.android.synthetic.main.fragment_notification.*
import unnamed.getAgentWeb
import unnamed.getUserId

class NotificationFragment : AMBaseMvpFragment<NotificationContract.View, NotificationContract.Presenter>(), NotificationContract.View {
    private var mAgentWeb: AgentWeb? = null
    /**
     * These three fields are filled by initData and fall back to an empty string when an argument
     * is missing.
     */
    private var targetUrl: String = ""
    private var companyCode: String = ""
    private var storeId: String = ""

    fun isOldNoticeFragment(url: String?, code: String?): Boolean {
        // True only if both values are non-empty and match. Example: url equal to targetUrl and
        // code "A" with companyCode "A" gives true; a null code gives false.
        return !(url.isNullOrEmpty() || url != targetUrl) && !(code.isNullOrEmpty() || companyCode != code)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_notification
    }

    fun initData() {
        targetUrl = arguments?.getString(TARGET_URL) ?: ""
        arguments?.getString(PRODUCT_ID) ?: ""
        companyCode = arguments?.getString(COMPANY_CODE) ?: ""
        storeId = arguments?.getString(STORE_ID) ?: ""
        // With an empty target url no web view is built, so the loading state from initView stays
        // on screen.
        if (targetUrl.isNotEmpty())
            // Adds the token, merchantId from companyCode, the current user id, and storeId.
            initWebView("$targetUrl?token=YOUR_TOKEN&merchantId=$companyCode&userId=${getUserId()}&storeId=$storeId")
    }


    override fun createPresenter(): NotificationContract.Presenter {
        return NotificationPresenter()
    }


    override fun initView(view: View) {
        super.initView(view)
        // Loading is shown first, and initWebView switches to content.
        multipleStatusView.showLoading()
        initData()
        initListener()

    }

    private fun initListener() {
        multipleStatusView.setOnRetryClickListener {
            // Retry reads the arguments again and rebuilds the web view, replacing mAgentWeb.
            initData()
        }
        // This runs after initData, so when offline the error state replaces the content shown by
        // initWebView.
        if (!NetWorkUtil.isNetworkConnected(context!!))
            multipleStatusView?.showError()


    }

    override fun requestAppTicketSuccess(targetUrl: String, appTicketBean: AppTicketBean?) {
        Log.d("===requestAppTicke====", "====$targetUrl=====")
        Log.d("===requestAppTicke====", "====$appTicketBean=====")
        // The ticket goes to the presenter, or an empty string when the bean or its field is null.
        mPresenter?.requestAppToken(appTicketBean?.restCasSt ?: "")
        // Example: "page?x=1" becomes "page?x=1&ticket=T", and "page" becomes "page?ticket=T".
        val url = if (targetUrl.contains("?"))
            "$targetUrl&ticket=${appTicketBean?.restCasSt}"
        else
            "$targetUrl?ticket=${appTicketBean?.restCasSt}"
        // the query carries the ticket, so only the address part is logged
        Log.d("===requestAppTicke====", "=url===${url.substringBefore('?')}=====")

        // The url now always contains "?", so the remaining parameters are joined with "&".
        initWebView("$url&merchantId=$companyCode&userId=${getUserId()}&token=YOUR_TOKEN")


    }

    override fun requestAppTokenSuccess(url: String) {

    }

    override fun lazyLoad() {
    }

    private fun initWebView(url: String?) {
        // the query carries the token and ticket, so only the address part is logged
        Log.d("===requestAppTicke====", "=url===${url?.substringBefore('?')}=====")
        multipleStatusView?.showContent()
        // Replaces any earlier web view reference; a null url sets it to null.
        mAgentWeb = url?.getAgentWeb(activity!!, multipleStatusView)
    }

    override fun onPause() {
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

    fun getAgentWeb(): AgentWeb? {
        return mAgentWeb
    }

    companion object {
        private const val TARGET_URL = "TARGET_URL"
        private const val PRODUCT_ID = "PRODUCT_ID"
        private const val COMPANY_CODE = "COMPANY_CODE"
        private const val STORE_ID = "STORE_ID"
        /**
         * Null inputs are stored as null, which initData reads back as an empty string.
         */
        fun getInstance(productId: String?, targetUrl: String?, companyCode: String?, storeId: String?): NotificationFragment {
            val bundle = Bundle()
            val fragment = NotificationFragment()
            bundle.putString(TARGET_URL, targetUrl)
            bundle.putString(PRODUCT_ID, productId)
            bundle.putString(COMPANY_CODE, companyCode)
            bundle.putString(STORE_ID, storeId)
            fragment.arguments = bundle
            return fragment
        }
    }

}
