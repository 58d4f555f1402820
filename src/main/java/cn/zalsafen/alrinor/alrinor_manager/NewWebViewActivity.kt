/*
 * Shows a product web page in an X5 WebView and lets the user save screenshots of it for sharing.
 * initView wires the title-bar buttons, then configures the WebView. If the "bean" extra has a
 * report link, it asks the presenter for an app ticket, and requestAppTicketSuccess uses the
 * mapping status to load the ticketed URL, finish, or open the binding dialog; otherwise the plain
 * "url" extra is loaded. The More button checks storage permission before a popup offers a screen
 * capture, a whole-page capture or a cache clear. createImageTempFile writes either capture as a
 * JPEG and hands its path to CaptureActivity with product fields read again from the same "bean"
 * extra.
 */
package cn.zalsafen.alrinor.alrinor_manager

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import cn.zalsafen.alrinor.alrinor_manager.base.AMBaseMvpActivity
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.WebViewContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.AppTicketBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CheckNewsCollectBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.ProductBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.TrainMenuTicketBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.presenter.WebViewPresenter
import cn.zalsafen.alrinor.alrinor_manager.widgets.BindAccountDialog
import cn.zalsafen.alrinor.core.utils.DateUtils
import cn.zalsafen.alrinor.core.utils.DeviceUtils
import cn.zalsafen.alrinor.widget.CommonPopupWindow

import com.alibaba.sdk.android.ams.common.util.Md5Util
import com.blankj.utilcode.util.ToastUtils
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

import kotlinx.android.synthetic.main.activity_new_webview.*

import unnamed.getUserId

class NewWebViewActivity : AMBaseMvpActivity<WebViewContract.View, WebViewContract.Presenter>(), WebViewContract.View, View.OnClickListener {
    /**
     * Request codes for permission requests; WRITE_PERMISSION links the storage request made in
     * capturePermission to the check in onRequestPermissionsResult.
     */
    companion object {
        private const val CAMERA_PERMISSION = 2
        private const val REQUEST_CODE = 3
        private const val WRITE_PERMISSION = 4
    }

    override fun createPresenter() = WebViewPresenter()

    override fun getLayoutId() = R.layout.activity_new_webview

    /**
     * Listeners are attached before initData, which may start the ticket request whose callback
     * changes ivClose's visibility.
     */
    override fun initView() {
        super.initView()
        initListener()
        initData()
    }

    private fun initData() {
        val url = intent.getStringExtra("url")
        val title = intent.getStringExtra("title")

        bTitleBarView.setTitleColor(Color.BLACK)
        bTitleBarView.setMoreVisible(true)
        bTitleBarView.setCloseColor(Color.BLACK)
        bTitleBarView.setBgColor(Color.WHITE)
        bTitleBarView.setCloseImageResource(R.mipmap.icon_black_back)
        bTitleBarView.setBlackShare()
        //状态栏字体颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //android6.0以后可以对状态栏文字颜色和图标进行修改
            val decorView = window.decorView
            // The light-status-bar flag draws dark status icons over the white title bar, and the
            // layout-fullscreen flag lets content lay out under the status bar.
            val option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            decorView.systemUiVisibility = option
        }

        bTitleBarView?.setTitle(title)

        // JavaScript must stay enabled for the javascript: call that MyWebViewClient makes after
        // each page finishes.
        mWebView.settings.javaScriptEnabled = true
        mWebView.settings.domStorageEnabled = true
        mWebView.settings.setAppCacheEnabled(true)
        mWebView.settings.databaseEnabled = true
        mWebView.webViewClient = MyWebViewClient()
        mWebView.webChromeClient = MyWebChromeClient()
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // The "bean" extra must be present and be a ProductBean, because a cast of null or another
        // type to a non-null type throws here; productId must also be non-null when a report link
        // is set.
        val bean = intent.getSerializableExtra("bean") as ProductBean
        if (bean.dataReportLink != null && bean.dataReportLink.contains("")) {
            // With a report link, nothing is loaded yet; the page loads later from
            // requestAppTicketSuccess, once the ticket is known.
            mPresenter?.requestAppTicket(getUserId(this), bean.productId!!, bean.dataReportLink)
        } else if (url != null) {
            mWebView.loadUrl(url)
        }
    }

    private fun initListener() {
        flBack!!.setOnClickListener(this)
        tvClose!!.setOnClickListener(this)
        ivClose!!.setOnClickListener(this)
        flMore!!.setOnClickListener(this)
    }

    override fun getNeedOffsetView(): View? = bTitleBarView?.offsetView

    override fun checkNewsCollectSuccess(checkNewsCollectBean: CheckNewsCollectBean?) {
        TODO("Not yet implemented")
    }

    override fun requestCollectNewsSuccess() {
        TODO("Not yet implemented")
    }

    override fun requestShareSuccess(bean: CommonBean) {
        TODO("Not yet implemented")
    }

    /**
     * ivClose steps back one page in web history, tvClose finishes the activity at once, and
     * flBack goes through onBackPressed.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.flBack -> onBackPressed()
            R.id.tvClose -> finish()
            R.id.ivClose -> mWebView.goBack()
            R.id.flMore -> capturePermission()
            else -> {
            }
        }
    }

    /**
     * Back first walks the WebView history and leaves the activity only when no earlier page
     * remains.
     */
    override fun onBackPressed() {
        if (mWebView == null) {
            super.onBackPressed()
        } else {
            if (!mWebView!!.canGoBack()) {
                super.onBackPressed()
            } else {
                mWebView!!.goBack()
            }
        }
    }

    private fun capturePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only the write permission is checked, but both storage permissions are requested.
            // When it is not yet granted, the popup opens from the result under WRITE_PERMISSION.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){ // 未授权
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), WRITE_PERMISSION)
            }else{
                showPopWindow()
            }
        } else {
            showPopWindow()
        }
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults[0] is the write permission because it is first in the array requested in
        // capturePermission; a denial or an empty result from a cancelled request leaves the popup
        // closed.
        if (requestCode == WRITE_PERMISSION && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showPopWindow()
        }
    }

    /**
     * Holds the latest popup so its row handlers and onDestroy can dismiss it; each showPopWindow
     * call builds a new one and replaces this reference.
     */
    var mMoreWindow: CommonPopupWindow? = null

    private fun showPopWindow() {
        initPopupWindow()
    }

    private fun initPopupWindow() {
        // The popup is 135dp wide, converted to pixels for the current density, and its height
        // wraps the rows.
        mMoreWindow = object : CommonPopupWindow(this, R.layout.popupwindow_capture, DeviceUtils.dip2px(this, 135f), ViewGroup.LayoutParams.WRAP_CONTENT) {
            override fun initView() {
                //初始化 PopupWindow 各个控件的值和事件
                val view = contentView
                val mLLCaptureView = view.findViewById<LinearLayout>(R.id.mLLCaptureView)
                val mLLLongCaptureView = view.findViewById<LinearLayout>(R.id.mLLLongCaptureView)
                val mLLClearHistory = view.findViewById<LinearLayout>(R.id.mLLCLearHistory)
                val mLLOpenView = view.findViewById<LinearLayout>(R.id.mLLDefaultOpenView)
                // The default-open row is hidden, so only the capture, long-capture and
                // clear-cache rows remain.
                mLLOpenView.visibility = View.GONE

                // Each row dismisses the popup first and then runs its action.
                mLLCaptureView.setOnClickListener(View.OnClickListener {
                    mMoreWindow?.dismiss();
                    captureDecorView()
                })

                mLLLongCaptureView.setOnClickListener(View.OnClickListener {
                    mMoreWindow?.dismiss();
                    captureLongImage()
                })

                mLLClearHistory.setOnClickListener(View.OnClickListener {
                    mMoreWindow?.dismiss();
                    clearHistory()
                })
            }

            override fun initEvent() {
            }
        }
        mMoreWindow?.showAsDropDown(flMore, 0, 0)
    }

    /**
     * Renders the whole scrollable page rather than the visible window; if no snapshot can be
     * made, no file is written and no share screen opens.
     */
    fun captureLongImage() {

        val bitmap = getX5WebViewBitmap()//加载成bitmap
        if (bitmap != null) {
            createImageTempFile(true, bitmap)
        }
    }

    fun getX5WebViewBitmap(): Bitmap? {
        var snapshot: Bitmap? = null
        // The return inside run leaves getX5WebViewBitmap itself, so no bitmap is allocated when
        // the X5 extension is null.
        snapshot = mWebView?.run {
            if (mWebView.x5WebViewExtension == null) {
                return null
            }
            // The bitmap has the page's full content size, and RGB_565 takes 2 bytes per pixel;
            // for example, a 1080 by 10000 page needs about 21.6 MB, against 43.2 MB with
            // ARGB_8888.
            Bitmap.createBitmap(mWebView.contentWidth, mWebView.contentHeight, Bitmap.Config.RGB_565).let { bitmap ->
                //截图
                val canvas = Canvas(bitmap)
                mWebView.x5WebViewExtension.snapshotWholePage(canvas, false, false)
                Bitmap.createBitmap(bitmap)
            }
        }
        return snapshot
    }

    /** x5WebView缓存清除 */
    fun clearHistory() {
        // Clears the X5 WebView cache; the open page is not reloaded, so the toast asks the user
        // to reopen it.
        QbSdk.clearAllWebViewCache(this, true)
        ToastUtils.showShort("清除成功，请重新打开页面")
    }

    /** 截取当前整个屏幕 */
    fun captureDecorView() {
        // The decor view covers the whole window, title bar included, but only what is on screen;
        // the bitmap matches the view's current pixel size.
        val view = window.decorView

        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)

        view.draw(canvas)

        createImageTempFile(false,bitmap)
    }

    /**
     * long picks the file prefix, "L" for a whole-page capture and "S" for a screen capture. The
     * name is the MD5 of DateUtils.getCurrDateString(), so two captures of the same kind made
     * while it returns the same text share one name, and the later file overwrites the earlier.
     */
    private fun createImageTempFile(long: Boolean,bitmap: Bitmap?) {
        var os: BufferedOutputStream? = null
        try {
            // Writes under the external storage root, which relies on the write permission handled
            // in capturePermission on Android 6.0 and later.
            val filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/alrinor/manager/temp"
            val dir = File(filePath)
            if (!dir.exists()) dir.mkdirs()
            val fileName = (if (long) "L" else "S")+"-"+ Md5Util.getInstance().md5_32(DateUtils.getCurrDateString()) + ".jpg"

            val file = File(dir, fileName)
            os = BufferedOutputStream(FileOutputStream(file))
            // 把一个Bitmap对象，输出为文件
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 70, os)
            val path = file.getPath()
            jumpCaptureShare(path)
        } catch (e: Exception) {
            // Any failure, such as a missing directory or a write error, is shown as a toast and
            // the share screen is not opened.
            ToastUtils.showShort("错误" + e.toString())
        } finally {
            // The bitmap is recycled after both success and failure, so callers must not use it
            // after this call.
            if (bitmap != null) {
                bitmap.recycle()
            }
            if (os != null) {
                // use flushes the stream and then closes it, closing the FileOutputStream too.
                os.use { it.flush() }
            }
        }
    }

    private fun jumpCaptureShare(imageUrl: String) {
        // Product logo, description and name come from the same "bean" extra that initData read.
        val bean = intent.getSerializableExtra("bean") as ProductBean
        val intent = Intent(this, CaptureActivity::class.java)
        intent.putExtra("logo", bean.productLogo)
        intent.putExtra("slogan", bean.productDesc)
        intent.putExtra("url", imageUrl)
        intent.putExtra("title", bean.productName.toString())
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the popup so it does not stay attached after the activity's window is gone.
        mMoreWindow?.dismiss()
    }

    /**
     * Inner so it can reach mWebView; after every finished page load it calls the page's
     * showMessage function through a javascript: URL.
     */
    private inner class MyWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            mWebView.loadUrl("javascript:showMessage('kotlin调用js')")
        }
    }

    private class MyWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }
    }

    override fun requestTrainMenuTicketSuccess(targetUrl: String, trainMenuTicketBean: TrainMenuTicketBean?) {
        TODO("Not yet implemented")
    }

    override fun requestAppTicketSuccess(targetUrl: String, appTicketBean: AppTicketBean?) {
        // The extra close button appears only when returnValue is exactly 1.
        if (appTicketBean != null && appTicketBean.returnValue == 1) {
            ivClose.visibility = View.VISIBLE
        } else {
            ivClose.visibility = View.GONE
        }
        // The ticket is added as a query parameter, for example "page" becomes "page?ticket=T" and
        // "page?a=1" becomes "page?a=1&ticket=T"; a null bean puts the text "null" in place of T.
        val url = if (targetUrl.contains("?")) {
            "$targetUrl&ticket=${appTicketBean?.restCasSt}"
        } else {
            "$targetUrl?ticket=${appTicketBean?.restCasSt}"
        }
        // 0：审批中，1：加载页面，-1和2：弹出绑定提示框
        when (appTicketBean?.mappingStatus) {
            // Any other status, including a null bean, matches no branch, so no page loads and the
            // activity stays open.
            0 -> {
                val toast = Toast.makeText(this, "正在审批中", Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.NO_GRAVITY, 0, 0)
                toast.show()
                // Shows the toast and then finishes, so no page is loaded.
                this.finish()
            }
            1 -> {
                Log.d("===webview====", "====1111=====")
                mWebView.loadUrl(url)
            }
            -1, 2 -> {
                //跳转弹出提示框
                BindAccountDialog(this,
                        object : BindAccountDialog.OnClickListener {
                            override fun onClick() {
                                // Here intent is still the activity's intent, read before the
                                // local intent below shadows it.
                                val bean = intent.getSerializableExtra("bean") as ProductBean
                                val intent = Intent(applicationContext, BindMappingActivity::class.java)
                                intent.putExtra("bean", bean)
                                startActivity(intent)
                                // Finishes after starting BindMappingActivity, so pressing back
                                // from there does not return to this page.
                                finish()
                            }

                            override fun onCancel() {
                                // Cancelling the dialog also closes this activity, because no page
                                // was loaded.
                                this@NewWebViewActivity.finish()
                            }
                        }).show()
            }
        }
    }
}
