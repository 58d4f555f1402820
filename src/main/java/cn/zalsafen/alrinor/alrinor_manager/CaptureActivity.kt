/*
 * Shows an app's name, slogan, logo and a captured image from the intent extras, with a share view
 * pointed at the image url, under a translucent status bar. The close icon and the back key both
 * go through onBackPressed. That method deletes the temp folder under external storage before the
 * screen leaves.
 */
package cn.zalsafen.alrinor.alrinor_manager

import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import cn.zalsafen.alrinor.alrinor_manager.base.AMBaseMvpActivity
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.CaptureContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.presenter.CapturePresenter
import cn.zalsafen.alrinor.widget.sign.FileUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.activity_catpure.*
import java.io.File

class CaptureActivity : AMBaseMvpActivity<CaptureContract.View, CaptureContract.Presenter>(), CaptureContract.View, View.OnClickListener {

    override fun createPresenter(): CaptureContract.Presenter {
        return CapturePresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_catpure
    }

    override fun initView() {
        super.initView()
        initData()
        initListener()
    }

    private fun initListener() {
        // Only the close icon is routed to onClick.
        mIvAppCloseView.setOnClickListener(this)
    }

    override fun beforeLayout() {
        super.beforeLayout()
        // requestWindowFeature takes effect only before content is added, and statusBarColor needs
        // API 21, hence the Lollipop check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    private fun initData() {
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()
        mTvAppNameView.text = intent.getStringExtra("title")
        mTvAppSloganView.text = intent.getStringExtra("slogan")
        Glide.with(this).load(intent.getStringExtra("logo"))
            .apply(
                RequestOptions()
                    .placeholder(R.mipmap.icon_img_no)
                    .error(R.mipmap.icon_img_no)
            )
            .into(mIvAppLogoView)
        // The captured image is drawn with corners rounded to a 10-pixel radius.
        Glide.with(this).load(intent.getStringExtra("url"))
            .apply(
                RequestOptions()
                    .placeholder(R.mipmap.icon_img_no)
                    .error(R.mipmap.icon_img_no)
                    .transform(MultiTransformation(RoundedCorners(10)))
            )
            .into(mIvCaptureView)
        // The share view gets an empty string when the url extra is absent.
        mShareView.setShareImage(this, intent.getStringExtra("url") ?: "")
        Log.d("============",intent.getStringExtra("url") ?: "")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mIvAppCloseView -> {
                onBackPressed()
            }
        }
    }


    /**
     * Everything under the temp folder is deleted on each exit through back or close, whether or
     * not this screen wrote it. Leaving by other means skips this cleanup.
     */
    override fun onBackPressed() {
        val imgPath =
            Environment.getExternalStorageDirectory().absolutePath + "/alrinor/manager/temp"
        val imgFolder = File(imgPath)
        FileUtils.deleteFileFolder(imgFolder)
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
