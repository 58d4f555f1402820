/*
 * Shows a solution's web page with a title bar, share action and bottom buttons for applying for a
 * trial or logging in. It is driven by intent extras, and the serialized product bean is required:
 * without it the page stops after a toast. initData reads the extras, styles the chrome, picks the
 * bottom label and loads the page through AgentWeb. onClick then routes taps to sharing, a web
 * view screen, the presenter's trial request or login, logging each to MobclickAgent. Presenter
 * callbacks and the login event update the bottom buttons, and onRestart re-queries product state
 * so the label can flip.
 */
package cn.zalsafen.alrinor.alrinor_manager

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView

import cn.zalsafen.alrinor.alrinor_manager.base.AMBaseMvpActivity
import cn.zalsafen.alrinor.alrinor_manager.login.ApplyTrialActivity
import cn.zalsafen.alrinor.alrinor_manager.login.LoginActivity
import cn.zalsafen.alrinor.alrinor_manager.login.LoginSuccessEvent
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.SolutionDetailContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.ProductInfoStateBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.SolutionProductListBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.presenter.SolutionDetailPresenter
import cn.zalsafen.alrinor.alrinor_manager.utils.AMSPUtils
import cn.zalsafen.alrinor.alrinor_manager.utils.NetWorkUtil
import cn.zalsafen.alrinor.core.utils.DateUtils
import cn.zalsafen.alrinor.share.IShareChannelListener
import cn.zalsafen.alrinor.share.ShareBean
import cn.zalsafen.alrinor.share.SharePlatform
import cn.zalsafen.alrinor.share.ShareUtils

import com.just.agentweb.AgentWeb
import com.umeng.analytics.MobclickAgent

import kotlinx.android.synthetic.main.activity_solution_detail.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.getAgentWeb
import unnamed.getUserId
import unnamed.showToast

/**
 * Acts as its own MVP view and as the click listener for every button wired in initListener.
 */
class SolutionDetailActivity : AMBaseMvpActivity<SolutionDetailContract.View, SolutionDetailContract.Presenter>(), SolutionDetailContract.View, View.OnClickListener {
    /**
     * Stays null until initWebView runs, so the lifecycle and back handlers all tolerate null.
     */
    private var mAgentWeb: AgentWeb? = null
    /**
     * Taken from the "type" extra and passed to getProductInfoState in onRestart.
     */
    private var productType: String? = null
    /**
     * Filled by getProductInfoState and copied into the bean before WebViewActivity is opened.
     */
    private var productLink: String? = null
    private var solutionProductListBean: SolutionProductListBean? = null
    override fun createPresenter(): SolutionDetailContract.Presenter {
        return SolutionDetailPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_solution_detail
    }

    /**
     * initListener runs before initData so the retry listener exists before initData can show the
     * error view.
     */
    override fun initView() {
        super.initView()
        initListener()

        initData()
    }

    /**
     * Also called from the retry button, so every step must be safe to repeat.
     */
    private fun initData() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR only exists from API 23, so older devices keep the
        // default status bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = window.decorView
            //此处使用新增的 View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR = 0x00002000 这个 FLAG
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        bTitleBarView.setTitleColor(Color.BLACK)
        bTitleBarView.setCloseColor(Color.BLACK)
        bTitleBarView.setBgColor(Color.WHITE)
        bTitleBarView.setCloseImageResource(R.mipmap.icon_black_back)
        bTitleBarView.setBlackShare()
        // A missing "url" extra becomes an empty string.
        val url = intent.getStringExtra("url") ?: ""
        val title = intent.getStringExtra("title")
        productType = intent.getStringExtra("type")
        // The whole bean travels as a Serializable extra; when it is null the screen stays blank
        // after the toast.
        solutionProductListBean = intent?.getSerializableExtra("bean") as SolutionProductListBean?
        if (solutionProductListBean == null) {
            showToast("页面初始化失败")
            return
        }
        bTitleBarView.setTitle(title)
        // The bean's needApply decides the first label: "1" shows the immediate-use text, and
        // anything else shows the trial text.
        showBottomButton(if (solutionProductListBean?.needApply == "1") "立即使用" else "申请试用")
        // When offline, the web view is never created; the retry button calls initData again.
        if (!NetWorkUtil.isNetworkConnected(this)) {
            multipleStatusView.showError()
            return
        }
        initWebView(url)
        // Id 0 is logged as the "全部" operation and marks the page being opened.
        clickOperation(0)
    }

    /**
     * An empty leftText keeps the current label, which lets onLoginSuccess refresh only the login
     * card.
     */
    private fun showBottomButton(leftText: String = "") {
        if (!TextUtils.isEmpty(leftText)) tv_apply_trial.text = leftText
        // The login card is visible only when isAM() is true and the user is not logged in.
        cvLogin.visibility = if (isAM() && !isLogin()) View.VISIBLE else View.GONE
    }

    private fun initListener() {
        flBack.setOnClickListener(this)
        flShare.setOnClickListener(this)
        cvApplyTrial.setOnClickListener(this)
        cvLogin.setOnClickListener(this)
        findViewById<View>(R.id.tvClose).setOnClickListener(this)

        multipleStatusView.setOnRetryClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                initData()
            }

        })
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(url: String) {
        multipleStatusView.showContent()
        // Resumed here as well because onResume ran before mAgentWeb existed, when its call did
        // nothing.
        mAgentWeb = getAgentWeb(url, this, multipleStatusView)
        mAgentWeb?.webLifeCycle?.onResume()

        val webView = mAgentWeb?.webCreator?.webView

        webView?.let {
            //web滚动条弹簧效果设置
            webView.overScrollMode = WebView.OVER_SCROLL_NEVER
            webView.settings.javaScriptEnabled = true
            webView.settings.loadsImagesAutomatically = true
            webView.settings.textZoom = 100
            webView.settings.javaScriptEnabled = true
            // Pinning textZoom to 100 ignores the system font scale, and defaultZoom follows the
            // screen density.
            webView.settings.defaultZoom = getZoomDensity()
            webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL // 让webView根据内容自适应
        }
    }

    /**
     * HIGH (240 dpi) maps to FAR and LOW (120 dpi) to CLOSE; denser screens such as 320 or 480 dpi
     * fall to MEDIUM.
     */
    private fun getZoomDensity(): WebSettings.ZoomDensity = when (resources.displayMetrics.densityDpi) {
        DisplayMetrics.DENSITY_HIGH -> WebSettings.ZoomDensity.FAR
        DisplayMetrics.DENSITY_MEDIUM -> WebSettings.ZoomDensity.MEDIUM
        DisplayMetrics.DENSITY_LOW -> WebSettings.ZoomDensity.CLOSE
        else -> WebSettings.ZoomDensity.MEDIUM
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.flBack -> {
                clickOperation(R.id.flBack)
                onBackPressed()
            }
            R.id.flShare -> {
                clickOperation(R.id.flShare)
                // Seven channels are offered, and each channel tap is reported to analytics
                // through the listener below.
                ShareUtils.setSharePlatforms(
                        SharePlatform.PLATFORM_DING,
                        SharePlatform.PLATFORM_MOMENTS,
                        SharePlatform.PLATFORM_WX,
                        SharePlatform.PLATFORM_SINA,
                        SharePlatform.PLATFORM_QQ,
                        SharePlatform.PLATFORM_COPY_LINK,
                        SharePlatform.PLATFORM_SYSTEM
                )
                        .setShareChannelListener(object : IShareChannelListener {
                            override fun shareSuccess() {

                            }

                            // For channel "wx" at time T, total becomes "解决方案-wx-T".
                            override fun shareChannelClick(channel: String) {
                                val map = mutableMapOf<String, String>()
                                map["time"] = DateUtils.getCurrDateString()
                                map["source"] = "解决方案"
                                map["channel"] = channel
                                map["total"] = "${map["source"]}-${map["channel"]}-${map["time"]}"
                                Log.d("===umeng====", "====share_source_channel=====")
                                MobclickAgent.onEventObject(applicationContext, "share_source_channel", map)

                            }
                        })
                        .showShare(this, ShareBean("智慧管家-${solutionProductListBean!!.productName}产品",
                                "智慧管家-${solutionProductListBean!!.productName}产品，${solutionProductListBean?.title}",
                                solutionProductListBean?.title,
                                "智慧管家-${solutionProductListBean!!.productName}产品，${solutionProductListBean!!.title} ${solutionProductListBean!!.link}", solutionProductListBean!!.thumb, solutionProductListBean!!.link))

            }
            // Close finishes at once, unlike back, which first walks the web history.
            R.id.tvClose -> this@SolutionDetailActivity.finish()
            // Logged-out users are sent to ApplyTrialActivity; logged-in users are split by the
            // current label text.
            R.id.cvApplyTrial -> {
                if (isLogin()) {
                    clickOperation(R.id.cvApplyTrial)
                    if (tv_apply_trial.text == "立即使用") {
                        val intent = Intent(this, WebViewActivity::class.java)
                        // An empty link or name becomes "" or the default title before being sent
                        // on.
                        intent.putExtra("url", if (TextUtils.isEmpty(solutionProductListBean?.link)) "" else solutionProductListBean?.link)
                        intent.putExtra("title", if (TextUtils.isEmpty(solutionProductListBean?.productName)) "智慧管家" else solutionProductListBean?.productName)
                        intent.putExtra("from", "solution")
                        // The link from the latest getProductInfoState result replaces the bean's
                        // productLink before the bean is sent to WebViewActivity.
                        if (productLink != null) solutionProductListBean?.productLink = productLink!!
                        intent.putExtra("bean", solutionProductListBean)
                        startActivity(intent)
                    } else {
                        val userId = AMSPUtils.getUserId(this)
                        // The result arrives in requestApplyTrialSuccess.
                        mPresenter?.requestApplyTrial(solutionProductListBean?.productId!!, userId!!, "3")
                    }
                } else {
                    startActivity(Intent(this, ApplyTrialActivity::class.java))
                }
            }
            R.id.cvLogin -> {
                clickOperation(R.id.cvLogin)
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }
    }

    /**
     * Builds one analytics event per tap. For product P at time T with the share button, total is
     * "P-T-分享".
     */
    private fun clickOperation(id: Int) {
        val map = mutableMapOf<String, Any>()
        map["time"] = DateUtils.getCurrDateString()
        map["productName"] = solutionProductListBean?.productName ?: ""
        when (id) {
            0 -> map["operation"] = "全部"
            R.id.cvLogin -> map["operation"] = "登录"
            R.id.flBack -> map["operation"] = "取消"
            R.id.flShare -> map["operation"] = "分享"
            // Reads the label at call time, so it records which action the button currently
            // offers.
            R.id.cvApplyTrial -> map["operation"] = if (tv_apply_trial.text == "立即使用") "立即使用" else "申请试用"
        }
        map["total"] = "${map["productName"]}-${map["time"]}-${map["operation"]}"
        Log.d("===umeng====", "====solution_details_click=====")
        MobclickAgent.onEventObject(applicationContext, "solution_details_click", map)
    }

    /**
     * Enables the EventBus subscription that onLoginSuccess depends on.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Leaves the screen only when there is no web view or AgentWeb reports it could not go back a
     * page.
     */
    override fun onBackPressed() {
        if (mAgentWeb == null) {
            super.onBackPressed()
        } else if (!mAgentWeb!!.back()) {
            super.onBackPressed()
        }
    }

    /**
     * Pauses the web content before the activity pauses, and resumes it only after the activity
     * resumes.
     */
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

    override fun getNeedOffsetView(): View? {
        return bTitleBarView?.offsetView
    }

    /**
     * Runs on the main thread because it changes view visibility after a login elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(event: LoginSuccessEvent) {
        showBottomButton()
    }

    /**
     * A status of "0" means success; otherwise the server message is shown.
     */
    override fun requestApplyTrialSuccess(commonBean: CommonBean?) {
        if (commonBean?.status == "0") {
            showToast("申请成功，我们会尽快联系您")
        } else {
            showToast(commonBean?.message)
        }
    }

    /**
     * When returning while the trial label is still shown, product state is queried again so an
     * approved trial can switch the button.
     */
    override fun onRestart() {
        super.onRestart()
        if (tv_apply_trial.text == "申请试用") {
            mPresenter?.getProductInfoState(getUserId(this), solutionProductListBean?.id!!, productType!!)
        }
    }

    override fun getProductInfoState(bean: ProductInfoStateBean?) {
        productLink = bean?.productLink
        // A null result or any needApply other than 1 keeps the trial label.
        showBottomButton(if (bean != null && bean.needApply == 1) "立即使用" else "申请试用")
    }
}
