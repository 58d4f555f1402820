/*
 * Shows a help page in an AgentWeb web view, with a close button, a hot-line button that opens a
 * dialog, and a feedback button that opens SuggestionActivity. initView wires the clicks, then
 * initData checks the network, styles the title bar from the "title" extra, resets session cookies
 * and sets a companyId cookie for the "url" extra, and only then builds the web view. The bottom
 * button bar is shown only while one fixed page is loaded. Back presses step back through web
 * history before the screen closes.
 */
package cn.zalsafen.alrinor.alrinor_manager.me.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.base.AMBaseMvpActivity
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.FeedbackAndHelpContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.presenter.FeedbackAndHelpPresenter
import cn.zalsafen.alrinor.alrinor_manager.utils.AMSPUtils
import cn.zalsafen.alrinor.alrinor_manager.utils.NetWorkUtil
import cn.zalsafen.alrinor.alrinor_manager.widgets.HotLineDialog
import com.just.agentweb.AgentWeb
import kotlinx.android.synthetic.main.activity_feedback_and_help.*
import unnamed.AndroidInterface
import unnamed.getAgentWeb
import unnamed.getUserId
import unnamed.zoomDensity

class FeedbackAndHelpActivity : AMBaseMvpActivity<FeedbackAndHelpContract.View, FeedbackAndHelpContract.Presenter>(), FeedbackAndHelpContract.View, View.OnClickListener {

    /**
     * Stays null when the screen starts offline, because initWebView is never reached then.
     */
    private var mAgentWeb: AgentWeb? = null

    override fun createPresenter(): FeedbackAndHelpContract.Presenter {
        return FeedbackAndHelpPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback_and_help
    }

    override fun initView() {
        super.initView()
        initListener()
        initData()
    }

    private fun initListener() {
        ivClose.setOnClickListener(this@FeedbackAndHelpActivity)
        mBtnHotLineView.setOnClickListener(this@FeedbackAndHelpActivity)
        mBtnFeedbackView.setOnClickListener(this@FeedbackAndHelpActivity)
    }

    private fun initData() {
        setStatusBarLightMode(true)
        //无网络
        if (!NetWorkUtil.isNetworkConnected(this@FeedbackAndHelpActivity)) {
            multipleStatusView.showError()
            return
        }

        //参数
        var url = intent.getStringExtra("url") ?: ""
        val title = intent.getStringExtra("title")


        ivClose.visibility = View.VISIBLE
        mBtTitleBarView?.apply {
            setTitleColor(Color.BLACK)
            setCloseColor(Color.BLACK)
            setBgColor(Color.WHITE)
            setCloseImageResource(R.mipmap.icon_black_back)
            setTitle(title)
        }

        //设置cookie
        syncCookie(url)
        initWebView(url)
    }


    @JavascriptInterface
    fun resize(height: Any) {
        runOnUiThread {
            Log.d("uuuu", "==fff===>$height")
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(url: String) {
        mMultipleStatusView.showContent()
        mAgentWeb = getAgentWeb(url, this@FeedbackAndHelpActivity, mMultipleStatusView)
        //注意：getJsInterfaceHolder()这个方法一定要在AgentWeb创建成功之后调用,AgentWeb已经创建,直接通过JsInterfaceHolder 对象的addJsInterface将AndroidInterface注入给AgentWeb

        mAgentWeb!!.jsInterfaceHolder.addJavaObject("AMHelpCenterCall", AndroidInterface(mAgentWeb!!, this@FeedbackAndHelpActivity))

        mAgentWeb?.webLifeCycle?.onResume()
        mAgentWeb?.webCreator?.webView?.apply {

            overScrollMode = View.OVER_SCROLL_NEVER
            settings.javaScriptEnabled = true
            settings.loadsImagesAutomatically = true
            // textZoom is a percentage, so 100 keeps page text at its own size whatever the system
            // font scale is.
            settings.textZoom = 100
            settings.defaultZoom = zoomDensity
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            // These assignments replace any chrome client and view client the web view already
            // had, so only the behaviour overridden here applies.
            webChromeClient = object : WebChromeClient() {


            }
            webViewClient = object : WebViewClient() {

                // The bar depends on an exact string match, so the same page reached with a query
                // or fragment hides it. A null url makes the !! throw.
                override fun onPageFinished(view: WebView?, url: String?) {
                    if(url?.equals("https://oss.company.example/feedbackAndHelp.html")!!){
                        mClBottomView.visibility = View.VISIBLE
                    }else{
                        mClBottomView.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // back() reports whether web history was consumed; with mAgentWeb null, null != true holds
        // and the activity closes.
        if (mAgentWeb?.back() != true) {
            super.onBackPressed()
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivClose -> {
                // The close button goes through onBackPressed, so it moves back one web page
                // before leaving the screen.
                onBackPressed()
            }
            R.id.mBtnHotLineView -> {
                HotLineDialog("4000000000").show(supportFragmentManager)
            }
            R.id.mBtnFeedbackView -> {
                startActivity(Intent(this@FeedbackAndHelpActivity, SuggestionActivity::class.java))
            }
        }
    }

    /**
     * Only session cookies are cleared; persistent ones stay. On Lollipop and above, flush writes
     * the change to storage, while older versions sync through CookieSyncManager.
     */
    private fun syncCookie(url: String) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        val userId = getUserId(this)
        val token = AMSPUtils.getLoginToken(this)
        val companyId = AMSPUtils.getString(this, "am_company_code")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null)
            cookieManager.flush()
        } else {
            cookieManager.removeSessionCookie()
            CookieSyncManager.getInstance().sync()
        }

        // The cookie is scoped to the page URL and carries the company code stored under
        // "am_company_code".
        cookieManager.setCookie(url, "companyId=" + companyId)
    }
}
