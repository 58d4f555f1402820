/*
 * Hosts a Tencent X5 WebView whose content depends on the "from" intent extra. Some routes load a
 * URL at once; others first ask the presenter for a ticket, and the success callback appends it
 * and creates the WebView. Each initWebView call builds a new WebView inside multipleStatusView
 * and stores it in webView, which back handling, report-URL rewriting, screenshots and onDestroy
 * all use. Page file uploads run a callback through a camera permission check and EasyPhotos to
 * onActivityResult, which answers the stored callback once. Title-bar buttons handle collecting,
 * sharing and a popup for screenshots and a default-open setting, and onStop reports browse time
 * to Umeng.
 */
package cn.zalsafen.alrinor.alrinor_manager

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import cn.zalsafen.alrinor.alrinor_manager.base.AMBaseMvpActivity
import cn.zalsafen.alrinor.alrinor_manager.me.event.CollectEvent
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.WebViewContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.AppTicketBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CheckNewsCollectBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.DefaultOpenBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.GrowthMenuBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.NewsInfoBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.ProductBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.SolutionProductListBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.TrainMenuTicketBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.presenter.WebViewPresenter
import cn.zalsafen.alrinor.alrinor_manager.utils.AMSPUtils
import cn.zalsafen.alrinor.alrinor_manager.utils.NetWorkUtil
import cn.zalsafen.alrinor.alrinor_manager.widgets.BindAccountDialog
import cn.zalsafen.alrinor.alrinor_manager.widgets.DefaultOpenDialog
import cn.zalsafen.alrinor.alrinor_manager.widgets.ImageSelectedDialog
import cn.zalsafen.alrinor.alrinor_manager.widgets.LoadingDialog
import cn.zalsafen.alrinor.alrinor_manager.widgets.MultipleStatusView
import cn.zalsafen.alrinor.core.utils.DateUtils
import cn.zalsafen.alrinor.core.utils.DeviceUtils
import cn.zalsafen.alrinor.core.utils.GlideEngine
import cn.zalsafen.alrinor.share.IShareChannelListener
import cn.zalsafen.alrinor.share.ShareBean
import cn.zalsafen.alrinor.share.SharePlatform
import cn.zalsafen.alrinor.share.ShareUtils
import cn.zalsafen.alrinor.widget.CommonPopupWindow
import cn.zalsafen.alrinor.widget.sign.UriUtils
import cn.zalsafen.alrinor.widget.toast.IOSToastUtil

import com.alibaba.sdk.android.ams.common.util.Md5Util
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.umeng.analytics.MobclickAgent

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

import kotlinx.android.synthetic.main.activity_base_webview.*

import me.jessyan.autosize.internal.CancelAdapt

import org.greenrobot.eventbus.EventBus

import permissions.dispatcher.NeedsPermission

import unnamed.getUserId
import unnamed.showToast

/**
 * Acts as the presenter's view: ticket, collect and share results arrive through the override
 * callbacks below. CancelAdapt opts this screen out of AutoSize density adaptation.
 */
class WebViewActivity : AMBaseMvpActivity<WebViewContract.View, WebViewContract.Presenter>(), WebViewContract.View, View.OnClickListener, CancelAdapt {


    companion object {

        /**
         * Request code for the runtime CAMERA request; onRequestPermissionsResult goes on to
         * takePhoto or cancels the pending upload.
         */
        private const val CAMERA_PERMISSION = 2
        /**
         * Shared by the camera and the album, so onActivityResult handles a photo the same way
         * whichever source produced it.
         */
        private const val REQUEST_CODE = 3
        /**
         * Request code for the storage permission asked before the "more" popup opens.
         */
        private const val WRITE_PERMISSION = 4
    }


    /**
     * Single-Uri upload callback from the older openFileChooser variants; it is answered once and
     * then set to null.
     */
    private var mUploadMessage: ValueCallback<Uri>? = null
    private var newsInfoBean: NewsInfoBean? = null
    /**
     * Tracks whether the news item is collected. It is set from checkNewsCollectSuccess and
     * flipped only in requestCollectNewsSuccess, so between a click and the server reply it still
     * holds the old value.
     */
    private var isCollected = false
    /**
     * Route key read in initData; it also picks the share "source", the onStop analytics event and
     * whether the default-open action applies.
     */
    private var from = ""
    private var isBigData = false
    private var newsTabTitle = ""
    private var loadUrl = ""
    private var mMoreWindow: CommonPopupWindow? = null
    /**
     * Shown before a screenshot starts; it is dismissed in createImageTempFile's finally block, or
     * directly when captureLongImage gets no bitmap.
     */
    private var mLoadingDialog = LoadingDialog()
    /**
     * Set only by the "data" and "work_platform" routes and compared with the stored default-open
     * product in the popup.
     */
    private var productCode: String? = ""
    private var productName: String? = ""
    private var isFirst: Boolean = true
    /**
     * Appended as-is after the token when a mobile report URL is rewritten.
     */
    private var stimeAndEtime: String? = ""
    private var tabSelect: String? = ""
    /**
     * Result text of the page's setCamera() call. Null or "1" opens the camera directly; any other
     * value offers camera or album.
     */
    private var cameraMode: String? = null

    override fun createPresenter(): WebViewContract.Presenter {
        return WebViewPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_base_webview
    }

    override fun initView() {
        super.initView()
        // Listeners are bound before initData because the retry listener calls initData again.
        initListener()
        initData()
    }

    /**
     * Picks the route from the "from" extra. Each call resets mStartTime, so a retry restarts the
     * browse timer.
     */
    private fun initData() {
        mStartTime = System.currentTimeMillis()
        // Used only by the fallback branch; the other routes take their URL from the "bean" extra
        // or from a ticket response.
        val url = intent.getStringExtra("url") ?: ""
        val title = intent.getStringExtra("title") ?: ""
        from = intent.getStringExtra("from") ?: ""
        bTitleBarView.setTitle(title)
        // When offline, no WebView is created and the error view stays until retry runs initData
        // again.
        if (!NetWorkUtil.isNetworkConnected(this)) {
            multipleStatusView.showError()
            return
        }
        when (from) {
            "user_protocol" -> {
                bTitleBarView.setCloseVisible(false)
                initWebView("https://oss.example/smartStewardUserAgreement20220420.html")
            }
            "user_private" -> {
                bTitleBarView.setCloseVisible(false)
                initWebView("https://oss.example/smartHousekeepingPrivacyPolicy20220420.html")
            }
            "solution" -> {
                // Nothing is loaded here: requestAppTicketSuccess builds the URL with the ticket
                // and calls initWebView.
                val bean = intent?.getSerializableExtra("bean") as SolutionProductListBean?
                bean?.productLink?.let {
                    mPresenter?.requestAppTicket(getUserId(this), bean.productId!!, it)
                }
            }
            "news", "collect" -> {
                // The news tab title is kept for the browse-time, collect and share analytics
                // events.
                newsTabTitle = intent.getStringExtra("type") ?: ""
                val bean = intent.getSerializableExtra("bean") as NewsInfoBean
                Log.d("uuuu", "==fff===>${bean.link}")
                Log.d("===webview====", "====222=====")
                initWebView(bean.link!!)
                initTitleBarIcon(bean)
            }
            "growth" -> {
                // The growth URL needs a train-menu ticket; requestTrainMenuTicketSuccess appends
                // it and loads the page.
                val bean = intent.getSerializableExtra("bean") as GrowthMenuBean
                bean.url?.let { mPresenter?.requestTrainMenuTicket(it) }
            }
            "work_platform" -> {
                // On API 23 and above, content is laid out under the status bar and status icons
                // turn dark so they show against the white title bar.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val decorView: View = window.decorView
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
                bTitleBarView.apply {
                    setTitleColor(Color.BLACK)
                    setCloseColor(Color.BLACK)
                    setBgColor(Color.WHITE)
                    setMoreVisible(true)
                    setCloseImageResource(R.mipmap.icon_black_back)
                    setBlackShare()
                }
                val bean = intent.getSerializableExtra("bean") as ProductBean
                productCode = bean.productCode
                productName = bean.productName
                //获取业务库的ticket
                bean.productLink?.let {
                    mPresenter?.requestAppTicket(getUserId(this), bean.productId!!, it)
                }

            }
            "data" -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val decorView: View = window.decorView
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
                bTitleBarView.apply {
                    setTitleColor(Color.BLACK)
                    setMoreVisible(true)
                    setCloseColor(Color.BLACK)
                    setBgColor(Color.WHITE)
                    setCloseImageResource(R.mipmap.icon_black_back)
                    setBlackShare()
                }
                // The extra key is literally "&stime&etime", and its value is later glued onto the
                // report URL as a query suffix.
                stimeAndEtime = intent.getStringExtra("&stime&etime")
                tabSelect = intent.getStringExtra("tab_select")
                val bean = intent.getSerializableExtra("bean") as ProductBean
                productCode = bean.productCode
                productName = bean.productName
                // The data route opens dataReportLink rather than productLink, so report URLs pass
                // through replaceMobileReportUrl on navigation.
                bean.dataReportLink?.let {
                    it.contains("")
                    mPresenter?.requestAppTicket(getUserId(this), bean.productId!!, it)
                }

            }
            else -> {
                Log.d("===webview====", "====3333=====")

                initWebView(url)
            }
        }
    }

    /**
     * Callable from page JavaScript through the "alrinorManager" object registered in initWebView,
     * so the page can close this screen.
     */
    @JavascriptInterface
    fun closeWeb() {
        finish()
    }

    /**
     * When isAM() is true and isLogin() is false, the collect button stays hidden and no collect
     * check is sent. Otherwise the presenter's answer arrives in checkNewsCollectSuccess and sets
     * the icon state.
     */
    private fun initTitleBarIcon(newsInfoBean: NewsInfoBean) {
        this.newsInfoBean = newsInfoBean
        if (isAM() && !isLogin()) {
            bTitleBarView.apply {
                setCollectVisible(false)
                setShareVisible(true)
                setCloseVisible(false)
            }
        } else {
            mPresenter?.checkNewsCollect(getUserId(this), newsInfoBean.id!!)
            bTitleBarView.apply {
                setCollectVisible(true)
                setShareVisible(true)
                setCloseVisible(false)
            }
        }
    }

    private fun initListener() {
        flBack.setOnClickListener(this)
        flCollect.setOnClickListener(this)
        flMore.setOnClickListener(this)
        flShare.setOnClickListener(this)
        tvClose.setOnClickListener(this)
        ivClose.setOnClickListener(this)
        // Retry reruns the whole route selection, including any ticket request.
        multipleStatusView.setOnRetryClickListener { initData() }
    }

    /**
     * Creates a new WebView on every call and makes it the current webView, so later back, rewrite
     * and capture actions act on the most recent one. It fills multipleStatusView.
     */
    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun initWebView(mUrl: String) {
        Log.d("网页请求", mUrl)
        multipleStatusView.showContent()
        val mWebView: WebView = WebView(this)
        webView = mWebView
        multipleStatusView.addView(mWebView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        mWebView.loadUrl(mUrl)
        // URLs containing "yiou" also reveal the vHeader view.
        if (mUrl.contains("yiou")) {
            addHeader()
        }
        mWebView.overScrollMode = View.OVER_SCROLL_NEVER
        mWebView.settings.javaScriptEnabled = true
        mWebView.settings.loadsImagesAutomatically = true
        // Picks the default zoom from the screen density; see getZoomDensity.
        mWebView.settings.setDefaultZoom(getZoomDensity())
        mWebView.settings.domStorageEnabled = true
        mWebView.settings.setAppCacheEnabled(true)
        mWebView.settings.databaseEnabled = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 从不允许混合内容
            mWebView.settings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        // Registers this activity under the name "alrinorManager"; only methods marked
        // @JavascriptInterface, such as closeWeb, can be reached from the page.
        mWebView.addJavascriptInterface(this, "alrinorManager")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        } else {
            mWebView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        }
        mWebView.webViewClient = object : WebViewClient() {

            // http and https links stay inside the WebView through super. Other schemes go to
            // ACTION_VIEW, returning true when an app takes them. When no app takes the link, a
            // weixin-scheme link shows an install prompt, the WebView steps back and false is
            // returned.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // 判断是否是 移动报表 首次重定向,重定向在数据产品第二次进来尽量不循环重定向
                this@WebViewActivity.replaceMobileReportUrl(url)
                if (url?.startsWith("http://") == true || url?.startsWith("https://") == true) {
                    return super.shouldOverrideUrlLoading(view, url)
                }
                Intent().apply {
                    action = Intent.ACTION_VIEW
                    data = Uri.parse(url)
                    try {
                        startActivity(this)
                    } catch (e: Exception) {
                        if (url?.startsWith("weixin") == true) {
                            IOSToastUtil.getInstance().show("请先安装微信")
                        }
                        webView?.goBack()
                        return false
                    }
                }
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                Log.d("====>>>", url.toString())
                super.onPageFinished(view, url)
            }

            /**
             * 证书校验失败时取消加载
             */
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // Cancelling stops the load when a certificate check fails, so pages with
                // certificate errors are never shown.
                handler?.cancel()
            }
        }
        mWebView.webChromeClient = object: WebChromeClient() {
            //For Android 5.0+
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: WebChromeClient.FileChooserParams?
            ): Boolean {
                // The array callback is answered exactly once, in onActivityResult or
                // sendNullUriToJs, and then cleared.
                this@WebViewActivity.mUploadCallbackAboveL = filePathCallback
                mWebView.post(object : Runnable {
                    override fun run() {
                        // Asks the page's setCamera() function which capture mode it wants before
                        // checking the camera permission. The returned text becomes cameraMode.
                        mWebView.evaluateJavascript("javascript:setCamera()",object:ValueCallback<String> {
                            override fun onReceiveValue(value: String?) {
                                cameraMode = value
                                checkCameraPermission()
                            }
                        })
                    }
                })
                // Returning true tells the WebView that this activity will answer
                // filePathCallback.
                return true
            }


            //For Android < 3.0
            fun openFileChooser(valueCallback: ValueCallback<Uri>) {
                this@WebViewActivity.mUploadMessage = valueCallback
                checkCameraPermission()
            }

            //For Android  >= 3.0
             fun openFileChooser(valueCallback: ValueCallback<Uri>, acceptType: String?) {
                this@WebViewActivity.mUploadMessage = valueCallback
                checkCameraPermission()
            }

            //For Android  >= 4.1
            override fun openFileChooser(valueCallback: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
                super.openFileChooser(valueCallback, acceptType, capture)
                this@WebViewActivity.mUploadMessage = valueCallback
                checkCameraPermission()
            }
        }
    }

    /**
     * For the two report hosts, a URL without "stime" is replaced by the page for the selected
     * tab. The token is the text between the first and second '=': "…?token=abc" gives "abc", and
     * "…?token=abc&k=v" gives "abc&k". The replacement carries stimeAndEtime; when that suffix
     * supplies stime, the next pass leaves the URL alone.
     */
    private fun replaceMobileReportUrl(url: String?) {
        if(url == null){
            return
        }
        if (url.startsWith("http://mreport-hd.example") || url.startsWith("https://mreport-hd.example")) {
            if (!url.contains("stime")) {
                // With no '=' at all there is no token, and the method returns without loading
                // anything.
                val token = url.split("=").getOrNull(1) ?: return
                // Only "综合" and "营运" are exclusive. The "会员" and "菜品" checks are independent, so a
                // tab title holding several keywords triggers several loads in order. A null
                // tabSelect loads nothing.
                if (tabSelect?.contains("综合") == true) {
                    webView?.loadUrl("https://mreport-hd.example/#/home?token=${token}${stimeAndEtime}")
                } else if (tabSelect?.contains("营运") == true) {
                    webView?.loadUrl("https://mreport-hd.example/#/operation?token=${token}${stimeAndEtime}")
                }
                if (tabSelect?.contains("会员") == true) {
                    webView?.loadUrl("https://mreport-hd.example/#/member?token=${token}${stimeAndEtime}")
                }
                if (tabSelect?.contains("菜品") == true) {
                    webView?.loadUrl("https://mreport-hd.example/#/dishes?token=${token}${stimeAndEtime}")
                }
            }
        }
        if (url.startsWith("http://mreport.example") || url.startsWith("https://mreport.example")) {
            if (!url.contains("stime")) {
                val token = url.split("=").getOrNull(1) ?: return
                if (tabSelect?.contains("综合") == true) {
                    webView?.loadUrl("https://mreport.example/#/home?token=${token}${stimeAndEtime}")
                } else if (tabSelect?.contains("营运") == true) {
                    webView?.loadUrl("https://mreport.example/#/operation?token=${token}${stimeAndEtime}")
                }
                if (tabSelect?.contains("会员") == true) {
                    webView?.loadUrl("https://mreport.example/#/member?token=${token}${stimeAndEtime}")
                }
                if (tabSelect?.contains("菜品") == true) {
                    webView?.loadUrl("https://mreport.example/#/dishes?token=${token}${stimeAndEtime}")
                }

            }
        }
    }

    private fun addHeader() {
        val view = findViewById<View>(R.id.vHeader)
        view.visibility = View.VISIBLE

    }

    // 拉高 WebView，并把 MultipleStatusView 移入 ScrollView
    private fun handleBigData(scale: Int) {
        val mWebView = webView
        mWebView?.measure(0, 0)
        val layoutParams = mWebView?.layoutParams as ViewGroup.LayoutParams
        layoutParams.height = scale * 1000
        val scrollView = ScrollView(this)
        for (i in 0 until mContainer.childCount) {
            if (mContainer.getChildAt(i) is MultipleStatusView) {
                val statusView = mContainer.getChildAt(i) as MultipleStatusView
                // The child is removed and the ScrollView is inserted at the same index i, so the
                // child count does not change while the loop runs.
                mContainer.removeViewAt(i)
                scrollView.setPadding(0, bTitleBarView.height, 0, 0)
                scrollView.addView(statusView, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                mContainer.addView(scrollView, i, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0))
            }
        }
    }


    override fun requestTrainMenuTicketSuccess(targetUrl: String, trainMenuTicketBean: TrainMenuTicketBean?) {
        // The ticket is added with '&' when the URL already has a query and with '?' otherwise:
        // "a?b=1" becomes "a?b=1&ticket=T" and "a" becomes "a?ticket=T". A null bean gives the
        // text "null" as the ticket.
        val newUrl = if (targetUrl.contains("?")) "$targetUrl&ticket=${trainMenuTicketBean?.serviceTicket}" else "$targetUrl?ticket=${trainMenuTicketBean?.serviceTicket}"
        Log.d("===webview====", "====4444=====")

        initWebView(newUrl)
    }

    override fun requestAppTicketSuccess(targetUrl: String, appTicketBean: AppTicketBean?) {

        Log.d("===requestAppTicke====", "====${targetUrl}=====")
        Log.d("===requestAppTicke====", "====${appTicketBean}=====")

        // A returnValue of 1 shows ivClose, which steps back through WebView history.
        if (appTicketBean?.returnValue == 1) {
            ivClose.visibility = View.VISIBLE
        } else {
            ivClose.visibility = View.GONE

        }
        val newUrl = if (targetUrl.contains("?")) "$targetUrl&ticket=${appTicketBean?.restCasSt}" else "$targetUrl?ticket=${appTicketBean?.restCasSt}"
        // mappingStatus -1 or 2 asks the user to bind an account, 0 means approval is pending and
        // closes the screen, and 1 loads the page. Any other value, including a null bean, leaves
        // the screen without a WebView.
        when (appTicketBean?.mappingStatus) {
            -1, 2 -> BindAccountDialog(this@WebViewActivity, object : BindAccountDialog.OnClickListener {
                override fun onClick() {
                    // From a solution page the extra is a SolutionProductListBean: its product goes on as a ProductBean.
                    val bean = if (from == "solution") (intent.getSerializableExtra("bean") as SolutionProductListBean).let {
                        ProductBean(it.productLogo, it.productName, null, it.productLink, null, null, null, null, it.productId, 0)
                    } else intent.getSerializableExtra("bean") as ProductBean
                    val intent = Intent(applicationContext, BindMappingActivity::class.java)
                    intent.putExtra("bean", bean)
                    this@WebViewActivity.startActivity(intent)
                    this@WebViewActivity.finish()
                }

                override fun onCancel() {
                    this@WebViewActivity.finish()
                }

            }).show()
            0 -> {
                val toast = Toast.makeText(this@WebViewActivity, "正在审批中", Toast.LENGTH_SHORT)
                // NO_GRAVITY with zero offsets replaces the toast's default position.
                toast.setGravity(Gravity.NO_GRAVITY, 0, 0)
                toast.show()
                this@WebViewActivity.finish()
            }
            1 -> {
                    Log.d("===webview====", "====1111=====")
                    initWebView(newUrl)

            }

        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.flBack -> onBackPressed()
            R.id.flCollect -> {
                // collectNews sends the request first, but isCollected has not changed yet, so
                // newsOperation logs a collect event only when the item is being added.
                collectNews()
                newsOperation(R.id.flCollect)
            }
            R.id.flMore -> {
                // The storage permission is checked first; the popup opens at once when granted,
                // or from onRequestPermissionsResult.
                capturePermission()
            }
            R.id.flShare -> {
                when (from) {
                    "news" -> {
                        newsOperation(R.id.flShare)
                    }
                    "collect" -> {
                        newsOperation(R.id.flShare)
                    }
                }
                // The share link wraps the news link in the fixed news page URL; title, text and
                // thumbnail come from newsInfoBean.
                val shareBean = ShareBean(newsInfoBean?.title, newsInfoBean?.title,
                        "“智慧管家”是示例集团推出的一款餐饮全链路管理工具，旨在帮助餐饮管理人员用扁平化运营提升管理效率、用流程化管理降低经营风险。",
                        "分享自智慧管家：${newsInfoBean?.title}https://cdn01.example/resources/news/news.html?url=${newsInfoBean?.link} @示例账号",
                        newsInfoBean?.thumb,
                        "https://cdn01.example/resources/news/news.html?url=" + newsInfoBean?.link
                )
                // When isYiOu() is true, the Moments and WX platforms are left out of the share
                // options.
                val shareUtils = if (isYiOu()) {
                    ShareUtils.setSharePlatforms(
                            SharePlatform.PLATFORM_DING,
                            SharePlatform.PLATFORM_SINA,
                            SharePlatform.PLATFORM_QQ,
                            SharePlatform.PLATFORM_COPY_LINK, SharePlatform.PLATFORM_SYSTEM
                    )
                } else {
                    ShareUtils.setSharePlatforms(
                            SharePlatform.PLATFORM_DING,
                            SharePlatform.PLATFORM_MOMENTS,
                            SharePlatform.PLATFORM_WX, SharePlatform.PLATFORM_SINA,
                            SharePlatform.PLATFORM_QQ,
                            SharePlatform.PLATFORM_COPY_LINK, SharePlatform.PLATFORM_SYSTEM
                    )
                }
                shareUtils.setShareChannelListener(object : IShareChannelListener {

                    // Reports which channel was picked. Routes not listed here add no source, so
                    // "total" starts with the text "null".
                    override fun shareChannelClick(channel: String) {
                        val shareMap = LinkedHashMap<String, Any?>()
                        val nowTime = DateUtils.getCurrDateString()
                        shareMap["time"] = nowTime

                        when (from) {
                            "data" -> shareMap["source"] = "APP"
                            "news" -> shareMap["source"] = "资讯"
                            "work_platform" -> shareMap["source"] = "APP"
                            "collect" -> shareMap["source"] = "资讯"
                        }
                        shareMap["channel"] = channel
                        shareMap["total"] = "${shareMap["source"]}" + "-" + shareMap["channel"] + "-" + nowTime
                        Log.d("===umeng====", "====share_source_channel=====")
                        MobclickAgent.onEventObject(applicationContext, "share_source_channel", shareMap)
                    }

                    override fun shareSuccess() {
                        // The share is recorded on the server only after the share succeeds and
                        // only when a news id exists.
                        newsInfoBean?.id?.let { mPresenter?.requestShare(getUserId(this@WebViewActivity), it) }
                    }
                }).showShare(this@WebViewActivity, shareBean, isYiOu())
            }
            R.id.tvClose -> finish()
            // ivClose steps back in page history rather than closing the screen.
            R.id.ivClose -> webView?.goBack()
        }
    }


    // --------------------------------------------文件处理---------------------------------------------------------------
    //声明变量
    private var mUploadCallbackAboveL: ValueCallback<Array<Uri>>? = null
    /**
     * Below API 23 the camera is used without a runtime check. Otherwise a missing grant triggers
     * a request whose result comes back under CAMERA_PERMISSION.
     */
    public fun checkCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this@WebViewActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this@WebViewActivity, arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION);
            } else {
                takePhoto()
            }
        } else {
            takePhoto()
        }

    }
    @NeedsPermission(Manifest.permission.CAMERA)
    private fun takePhoto() {
        // cameraMode is compared as text with "1", so a page that returns the number 1 gets the
        // camera directly.
        if( cameraMode != null && cameraMode!=1.toString()){
            ImageSelectedDialog.newInstance().setOnSelectedListener(object : ImageSelectedDialog.OnSelectedListener {
                override fun selectedCamera() {
                    openCamera()
                }
                override fun selectedPhotos() {
                    gotoSelectPhotoActivity()
                }
                override fun clickOutside() {
                    // Tapping outside the dialog answers the chooser with null, so the page can
                    // open it again.
                    sendNullUriToJs()
                }
            }).show(fragmentManager, javaClass.simpleName)
        }else{
            //拍照
            openCamera()
        }

    }
    private fun openCamera() {
        // The authority is the package name plus ".fileprovider" and has to match a FileProvider
        // declared for this package.
        EasyPhotos.createCamera(this).setFileProviderAuthority("$packageName.fileprovider")
                .start(REQUEST_CODE)
    }

    /**
     * 从相册选取
     */
    private fun gotoSelectPhotoActivity() {
        EasyPhotos.createAlbum(this, false, GlideEngine.getInstance()).start(REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CAMERA_PERMISSION) {
            // Only the first result is checked. For the storage request, which asks for write and
            // read, the write grant alone decides.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto()
            } else {
                Toast.makeText(this, "您禁止了相机/相册权限，该功能无法正常使用。", Toast.LENGTH_SHORT).show()
                // A denied camera permission cancels the pending upload, so the page is not left
                // waiting.
                sendNullUriToJs()
            }
        } else if (requestCode == WRITE_PERMISSION) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showPopWindow()
            } else {
                Toast.makeText(this, "文件禁止写入,请放开权限", Toast.LENGTH_SHORT).show()
            }
        }
    }
    // -------------------------------------------------------------------------------------------------------------

    private fun getZoomDensity(): WebSettings.ZoomDensity {
        // High density maps to FAR, medium to MEDIUM and low to CLOSE; every other density, xhdpi
        // included, falls back to MEDIUM.
        return when (resources.displayMetrics.densityDpi) {
            DisplayMetrics.DENSITY_HIGH -> WebSettings.ZoomDensity.FAR
            DisplayMetrics.DENSITY_MEDIUM -> WebSettings.ZoomDensity.MEDIUM
            DisplayMetrics.DENSITY_LOW -> WebSettings.ZoomDensity.CLOSE
            else -> WebSettings.ZoomDensity.MEDIUM
        }
    }

    override fun checkNewsCollectSuccess(checkNewsCollectBean: CheckNewsCollectBean?) {
        // Only the exact text "YES" counts as collected; a null bean or any other value means not
        // collected.
        isCollected = (checkNewsCollectBean?.yesNo == "YES")
        bTitleBarView.setIsCollect(isCollected)
    }
    @SuppressLint("ShowToast")
    override fun requestCollectNewsSuccess() {
        if ("collect" == from) {
            //刷新Collect 界面
            EventBus.getDefault().post(CollectEvent())
        }
        // The tip is chosen from the old state before the flip: if the item was collected, the
        // cancel tip shows and isCollected becomes false.
        showToast(this, resources.getString(if (isCollected) R.string.cancel_collect_tips else R.string.add_collect_tips))
        isCollected = !isCollected
        bTitleBarView.setIsCollect(isCollected)

    }

    override fun requestShareSuccess(bean: CommonBean) {

    }
    /**
     * Start of the browse timer, set in initData. It is reset to 0 after one report, so a later
     * onStop without a new initData reports nothing.
     */
    private var mStartTime = 0L
    override fun onStop() {
        super.onStop()
        val map = LinkedHashMap<String, Any>()
        val nowTime = DateUtils.getCurrDateString()
        map["time"] = nowTime
        if (mStartTime > 0) {
            when (from) {
                "data" -> {//数据产品
                    Log.d("===umeng====", "====data_app_browse_time=====")
                    // The browse time is elapsed milliseconds; "total" joins the product name,
                    // time and duration with '-'.
                    map["browse_time"] = System.currentTimeMillis() - mStartTime
                    val bean = intent.getSerializableExtra("bean") as ProductBean
                    map["productName"] = "${bean.productName}"
                    map["total"] = "${map["productName"]}" + "-" + map["time"] + "-" + map["browse_time"]
                    MobclickAgent.onEventObject(applicationContext, "data_app_browse_time", map)
                }
                "news" -> {//新闻列表点击浏览埋点
                    Log.d("===umeng====", "====news_browse_time=====")
                    map["browse_time"] = System.currentTimeMillis() - mStartTime
                    map["newsTabTitle"] = newsTabTitle
                    map["total"] = "${map["newsTabTitle"]}" + "-" + map["time"] + "-" + map["browse_time"]
                    MobclickAgent.onEventObject(applicationContext, "news_browse_time", map)
                }
                "work_platform" -> {//工作台页面浏览埋点
                    Log.d("===umeng====", "====work_app_browse_time=====")
                    map["browse_time"] = System.currentTimeMillis() - mStartTime
                    val bean = intent.getSerializableExtra("bean") as ProductBean
                    map["productName"] = "${bean.productName}"
                    map["total"] = "${map["productName"]}" + "-" + map["time"] + "-" + map["browse_time"]
                    MobclickAgent.onEventObject(applicationContext, "work_app_browse_time", map)
                }
            }
            mStartTime = 0
        }

    }


    override fun onDestroy() {
        // Order matters: the popup is closed, the WebView is detached from the status view,
        // blanked, freed and destroyed, and the field is nulled last so no later call reaches a
        // destroyed view.
        mMoreWindow?.dismiss()
        multipleStatusView.removeAllViews()
        webView?.let {
            it.loadUrl("about:blank")
            it.freeMemory()
            it.removeAllViews()
            it.destroy()
            webView = null
        }
        super.onDestroy()
    }

    /**
     * 网页的加载框
     */
    private var webView: WebView? = null

    //--------------------------------------更多操作页面的截屏---------------------------------------------------------------
    private fun capturePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this@WebViewActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Asks for write and read together under WRITE_PERMISSION;
                // onRequestPermissionsResult opens the popup when the first grant is given.
                ActivityCompat.requestPermissions(this@WebViewActivity,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), WRITE_PERMISSION)
            } else {
                showPopWindow()
            }
        } else {
            showPopWindow()
        }
    }

    private fun showPopWindow() {
        initPopupWindow()
    }

    private fun clearHistory() {
        // Clears the X5 WebView caches, so the current page has to be reopened to load fresh.
        QbSdk.clearAllWebViewCache(this, true)
        ToastUtils.showShort("清除成功，请重新打开页面")
    }

    private fun captureDecorView() {
        val view: View = window.decorView
        // Draws the whole window, title bar included, at its current size into an ARGB bitmap. It
        // is saved with the short ("S") file prefix.
        val bitmap: Bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        createImageTempFile(false, bitmap)
    }

    private fun captureBigDataLongImage() {
        // Uses the last ScrollView child of mContainer, such as the one handleBigData inserts;
        // when none exists, the empty new ScrollView is drawn.
        var scrollView = ScrollView(this)
        for (i in 0 until mContainer.childCount) {
            if (mContainer.getChildAt(i) is ScrollView) {
                scrollView = mContainer.getChildAt(i) as ScrollView
            }
        }
        // Height starts at 1 and sums the children; width is the widest child and at least 1. One
        // 1080×3000 child gives a 1080×3001 bitmap, and no children give 1×1.
        var height = 1
        var width = 1
        for (i in 0 until scrollView.childCount) {
            height += scrollView.getChildAt(i).height
            width = Math.max(scrollView.getChildAt(i).width, width)
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        scrollView.draw(canvas)
        createImageTempFile(true, bitmap)
    }

    // 截屏
    fun captureLongImage() {
        val bitmap = getX5WebViewBitmap()
        bitmap?.let {
            // A null bitmap still dismisses the loading dialog, because createImageTempFile, which
            // normally dismisses it, is skipped.
            createImageTempFile(true, it)
        } ?: mLoadingDialog.dismiss()
    }

    fun getX5WebViewBitmap(): Bitmap? {
        val mWebView = webView
        mWebView?.let {
            // Without the X5 extension, for example when the system kernel is in use, no
            // whole-page capture is possible and null is returned.
            if (mWebView.getX5WebViewExtension() == null) {
                return null
            }
            // 用 x5 内核截取整个网页
            val bt = Bitmap.createBitmap(
                mWebView.getContentWidth(),   // web内容宽度
                mWebView.getContentHeight(),   // web内容高度
                Bitmap.Config.RGB_565)
            val canvas = Canvas(bt)
            mWebView.getX5WebViewExtension().snapshotWholePage(canvas, false, false)
            // The returned bitmap is a copy of the snapshot; createImageTempFile recycles only the
            // copy it receives.
            return Bitmap.createBitmap(bt)
        }
        return null
    }

    private fun createImageTempFile(isLong: Boolean, bitmap: Bitmap?) {
        var bos: BufferedOutputStream? = null
        try {
            // Files go into alrinor/manager/temp under the external storage root, and the folder
            // is created on first use.
            val captureTempFile = File(Environment.getExternalStorageDirectory().absolutePath + "/alrinor/manager/temp")
            if (!captureTempFile.exists()) {
                captureTempFile.mkdirs()
            }
            var fileName = if (isLong) "L" else "S"
            // The name is "L-" or "S-" plus the MD5 of the current date string plus ".jpg", so two
            // captures with the same date string map to the same file.
            fileName = fileName + "-" + Md5Util.getInstance().md5_32(DateUtils.getCurrDateString()) + ".jpg"
            val captureFile = File(captureTempFile, fileName)
            bos = BufferedOutputStream(FileOutputStream(captureFile))
            // JPEG at quality 70; a null bitmap writes nothing, but the share screen still opens
            // with the path.
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 70, bos)
            val path = captureFile.path
            jumpCaptureShare(path)
        } catch (e: Exception) {
            showToast(this, "错误" + e.toString())
        } finally {
            bitmap?.recycle()
            mLoadingDialog.dismiss()
            // use flushes the buffer and then closes the stream; the bitmap is recycled and the
            // dialog dismissed on both success and failure.
            bos?.use { it.flush() }
        }
    }

    private fun jumpCaptureShare(imagePath: String?) {
        // The logo, description and name for the share screen come from the ProductBean extra.
        val bean = intent.getSerializableExtra("bean") as ProductBean
        val intent = Intent(this, CaptureActivity::class.java)
        intent.putExtra("logo", bean.productLogo)
        intent.putExtra("slogan", bean.productDesc)
        intent.putExtra("url", imagePath)
        intent.putExtra("title", bean.productName.toString())
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // ShareUtils sees every result first, so share results pass through here as well.
        ShareUtils.onActivityResult(this, requestCode, resultCode, data)
        // 处理取消
        if (resultCode != Activity.RESULT_OK) {
            sendNullUriToJs()
            return
        }

        when (requestCode) {
            REQUEST_CODE -> {
                    val selectPhotos: ArrayList<Photo>? = data!!.getParcelableArrayListExtra("keyOfEasyPhotosResult")
                    // Only the first selected photo is used; its path becomes a Uri through
                    // UriUtils.
                    val uri: Uri = UriUtils.getUriCompatibleN(this, selectPhotos!![0] .path)
                // The array callback takes priority; whichever callback receives the Uri is
                // cleared so it is not answered twice.
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL!!.onReceiveValue(arrayOf(uri))
                    mUploadCallbackAboveL = null
                } else if (mUploadMessage != null) {
                    mUploadMessage!!.onReceiveValue(uri)
                    mUploadMessage = null
                }
            }
        }
    }

    /**
     * 当用户取消拍照或选择图片时，发送一个null的uri表示取消。
     */
    private fun sendNullUriToJs() {
        // Only one pending callback is answered, the array one first.
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL!!.onReceiveValue(null)
            mUploadCallbackAboveL = null
        } else if (mUploadMessage != null) {
            mUploadMessage!!.onReceiveValue(null)
            mUploadMessage = null
        }
    }

    private fun initPopupWindow() {
        // A new 135 dp wide popup is built each time, offering full-screen capture, long capture,
        // cache clearing and the default-open toggle.
        mMoreWindow = object : CommonPopupWindow(this, R.layout.popupwindow_capture, DeviceUtils.dip2px(this, 135F), ViewGroup.LayoutParams.WRAP_CONTENT) {
            override fun initEvent() {}
            override fun initView() {
                contentView.findViewById<LinearLayout>(R.id.mLLCaptureView).setOnClickListener {
                    if (mMoreWindow != null) {
                        mMoreWindow!!.dismiss()
                    }
                    mLoadingDialog.show(supportFragmentManager)
                    // 整屏截图
                    captureDecorView()
                }
                contentView.findViewById<LinearLayout>(R.id.mLLLongCaptureView).setOnClickListener {
                    if (mMoreWindow != null) {
                        mMoreWindow!!.dismiss()
                    }
                    mLoadingDialog.show(supportFragmentManager)
                    captureLongImage()

                }
                contentView.findViewById<LinearLayout>(R.id.mLLCLearHistory).setOnClickListener {
                    if (mMoreWindow != null) {
                        mMoreWindow!!.dismiss()
                    }
                    clearHistory()
                }
                // The default-open choice is stored as a DefaultOpenBean JSON string under
                // "am_default_open"; clearing it stores an empty string.
                val bean = GsonUtils.fromJson(AMSPUtils.getString(this@WebViewActivity, "am_default_open"), DefaultOpenBean::class.java)
                // String?.equals treats two nulls as equal, so the isNullOrEmpty check keeps a
                // missing product code from matching a missing stored one.
                val findDefaultOpen = bean?.product?.productCode.equals(productCode)
                val tvDefaultOpenView = contentView.findViewById<AppCompatTextView>(R.id.tvDefaultOpenView)
                if (findDefaultOpen && !productCode.isNullOrEmpty()) {
                    tvDefaultOpenView.text = getString(R.string.default_cancel)
                } else {
                    tvDefaultOpenView.text = getString(R.string.default_open)
                }
                contentView.findViewById<LinearLayout>(R.id.mLLDefaultOpenView).setOnClickListener {
                    // Default-open applies only to the data and work_platform routes; on other
                    // routes the tap just closes the popup.
                    when (from) {
                        "data", "work_platform" -> {
                            if (bean?.product?.productCode.equals(productCode) && !productCode.isNullOrEmpty()) {
                                AMSPUtils.setString(this@WebViewActivity, "am_default_open", "")
                            } else {
                                // The choice is saved only after the dialog is confirmed, together
                                // with the user id, the route and the full ProductBean.
                                DefaultOpenDialog(this@WebViewActivity, getString(R.string.default_open_next) + productName, object : DefaultOpenDialog.OnClickListener {
                                    override fun onClick() {
                                        val bean = intent.getSerializableExtra("bean") as ProductBean
                                        val defaultOpenBean = DefaultOpenBean(getUserId(this@WebViewActivity), from, bean)
                                        AMSPUtils.setString(this@WebViewActivity, "am_default_open", GsonUtils.toJson(defaultOpenBean))
                                    }
                                }).show()
                            }
                        }
                    }

                    if (mMoreWindow != null) {
                        mMoreWindow!!.dismiss()
                    }

                }
            }
        }
        mMoreWindow?.showAsDropDown(flMore, 0, 0)
    }

    /**
     * A collect tap logs only while isCollected is still false; a share tap always logs. "total"
     * is the news tab title and the time joined by '-'.
     */
    private fun newsOperation(viewType: Int) {
        val map = LinkedHashMap<String, Any>()
        Log.d("===umeng====", "====news_opreation_click=====")
        if (viewType == R.id.flCollect) {
            if (!isCollected) {//点击收藏埋点
                val nowTime = DateUtils.getCurrDateString()
                map["time"] = nowTime
                map["collect"] = newsTabTitle
                map["total"] = "${map["collect"]}" + "-" + map["time"]
                MobclickAgent.onEventObject(applicationContext, "news_opreation_click", map)
            }
        } else if (viewType == R.id.flShare) {//点击分享埋点
            val nowTime = DateUtils.getCurrDateString()
            map["time"] = nowTime
            map["share"] = newsTabTitle
            map["total"] = "${map["share"]}" + "-" + map["time"]
            MobclickAgent.onEventObject(applicationContext, "news_opreation_click", map)
        }
    }

    private fun collectNews() {
        // Sends "2" when the item is collected and "1" otherwise; the new state is applied in
        // requestCollectNewsSuccess.
        mPresenter?.requestCollectNews(getUserId(this), newsInfoBean?.id!!, if (isCollected) "2" else "1")
    }

    override fun onBackPressed() {
        if (webView == null) {
            super.onBackPressed()
        } else {
            webView?.apply {
                // Back steps through page history first and leaves the screen only when there is
                // nothing left to go back to.
                if (!canGoBack()) {
                    super.onBackPressed()
                } else {
                    goBack()
                }
            }
        }
    }

    override fun getNeedOffsetView(): View? {
        return bTitleBarView?.offsetView
    }

    private fun isYiOu(): Boolean {
        // True when the news income field contains a fixed marker; it selects the reduced share
        // platform list and is passed to showShare.
        return newsInfoBean?.income?.contains("亿欧") == true
    }


}
