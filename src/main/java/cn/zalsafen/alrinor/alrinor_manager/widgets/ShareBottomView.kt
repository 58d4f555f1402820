/*
 * Shows a grid of share targets for one image file and handles taps on it. On construction the
 * layout is inflated, and initView fills the platform list, drops entries whose app is missing and
 * binds the list to a seven-column grid. setData can replace that list later. Callers must pass
 * the activity and image path through setShareImage before any tap, because onItemClick reads
 * both. A tap sends the image through a UMeng ShareAction, opens the system share chooser, or
 * copies the file into external storage, and the outcome is reported through toasts.
 */
package cn.zalsafen.alrinor.alrinor_manager.widgets

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager

import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.share.ShareAdapter
import cn.zalsafen.alrinor.share.SharePlatform
import cn.zalsafen.alrinor.share.checkAppInstalled
import cn.zalsafen.alrinor.widget.sign.BitmapUtils
import cn.zalsafen.alrinor.widget.toast.IOSToastUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

import java.io.File

import kotlinx.android.synthetic.main.view_sahre_bottom.view.*

import unnamed.copyFile

/**
 * Every constructor path ends by inflating the layout into this view and calling initView, so the
 * list and adapter are ready before any caller uses them.
 */
class ShareBottomView : RelativeLayout, BaseQuickAdapter.OnItemClickListener {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_sahre_bottom, this)
        initView()
    }

    /**
     * Repeats the inflate and initView steps because it calls a different super constructor and
     * cannot delegate to the three-argument one.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attributeSet, defStyleAttr, defStyleRes) {
        LayoutInflater.from(context).inflate(R.layout.view_sahre_bottom, this)
        initView()
    }

    /**
     * The adapter is handed this same list instance, so positions from onItemClick index it
     * directly. Change it only through initView or setData so that the list and the grid stay in
     * step.
     */
    private var sharePlatformList = mutableListOf<SharePlatform>()
    /**
     * Created on its first access in initView, after the list already holds its default entries.
     */
    private val shareAdapter: ShareAdapter by lazy { ShareAdapter(sharePlatformList) }

    private fun initView() {
        sharePlatformList.add(SharePlatform.PLATFORM_DING)
        sharePlatformList.add(SharePlatform.PLATFORM_WX)
        sharePlatformList.add(SharePlatform.PLATFORM_MOMENTS)
        sharePlatformList.add(SharePlatform.PLATFORM_SINA)
        sharePlatformList.add(SharePlatform.PLATFORM_QQ)
        sharePlatformList.add(SharePlatform.PLATFORM_SYSTEM)
        sharePlatformList.add(SharePlatform.SAVE)
        // Drop platforms whose app is not installed
        val removeIterator = sharePlatformList.iterator()
        // The iterator's remove is used because removing from the list inside a for-each loop
        // would throw ConcurrentModificationException. WX and MOMENTS share one package check, so
        // both go when it fails; SYSTEM and SAVE are never removed.
        while (removeIterator.hasNext()) {
            val next = removeIterator.next()
            if (next == SharePlatform.PLATFORM_WX || next == SharePlatform.PLATFORM_MOMENTS) {
                if (!context.checkAppInstalled("com.tencent.mm")) {
                    removeIterator.remove()
                }
            }
            if (next == SharePlatform.PLATFORM_DING) {
                if (!context.checkAppInstalled("com.alibaba.android.rimet")) {
                    removeIterator.remove()
                }
            }
            if (next == SharePlatform.PLATFORM_SINA) {
                if (!context.checkAppInstalled("com.sina.weibo")) {
                    removeIterator.remove()
                }
            }
            if (next == SharePlatform.PLATFORM_QQ) {
                if (!context.checkAppInstalled("com.tencent.mobileqq")) {
                    removeIterator.remove()
                }
            }
        }

        // Seven columns fit all default entries in one row, and each cell takes a seventh of the
        // width even when fewer entries remain.
        mRcvContent.layoutManager = GridLayoutManager(context, 7)
        mRcvContent.adapter = shareAdapter
        shareAdapter.setOnItemClickListener(this)
    }

    private var activity: Activity? = null
    private var path = ""
    /**
     * Activity may be null. In that case the SDK platforms do nothing on tap, while system share
     * and save still run.
     */
    public fun setShareImage(activity: Activity?, path: String) {
        this.activity = activity
        this.path = path
    }

    /**
     * Unlike initView, this does not filter the entries it is given by installed apps.
     */
    public fun setData(data: List<SharePlatform>) {
        sharePlatformList.clear()
        sharePlatformList.addAll(data)
        shareAdapter.setNewData(sharePlatformList)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val file = File(path)
        if (!file.exists() && !file.isFile && !file.canRead()) {
            IOSToastUtil.getInstance().show(context.getString(R.string.image_error))
            return
        }

        // For example, with only WeChat missing the list is DING, SINA, QQ, SYSTEM, SAVE, so
        // position 1 selects SINA.
        when (sharePlatformList[position]) {
            SharePlatform.PLATFORM_DING -> {
                shareByPlatform(SHARE_MEDIA.DINGTALK, path)
            }
            SharePlatform.PLATFORM_WX -> {
                shareByPlatform(SHARE_MEDIA.WEIXIN, path)
            }
            SharePlatform.PLATFORM_MOMENTS -> {
                shareByPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, path)
            }
            SharePlatform.PLATFORM_SINA -> {
                shareByPlatform(SHARE_MEDIA.SINA, path)
            }
            SharePlatform.PLATFORM_QQ -> {
                shareByPlatform(SHARE_MEDIA.QQ, path)
            }
            SharePlatform.PLATFORM_SYSTEM -> {
                shareBySystem(path)
            }
            SharePlatform.SAVE -> {
                // The copy keeps the source file name. For example, /x/y/a.png is saved as
                // <external storage>/alrinor/manager/capture/a.png.
                val savePath = Environment.getExternalStorageDirectory().absolutePath + "/alrinor/manager/capture/" + File(path).name
                // The boolean from copyFile picks the success or failure toast. The scan call runs
                // only after a successful copy.
                if (copyFile(path, savePath)) {
                    IOSToastUtil.getInstance().show(context.getString(R.string.save_success))
                    Log.d("============", "文件:$savePath")
                    Log.d("============", "文件:" + File(savePath).absolutePath)
                    BitmapUtils.scanFileAsync(context, File(savePath).absolutePath)
                } else {
                    IOSToastUtil.getInstance().show(context.getString(R.string.save_fail))
                }
            }
            else -> {
            }
        }
    }

    private fun shareBySystem(path: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "image/*"
        // getUriForFile throws IllegalArgumentException unless this authority matches a
        // FileProvider declared for the app and the file lies under its configured paths.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "cn.alrinor.acewillmanager.fileprovider", File(path)))
        // Below Android N, the content URI is replaced with a plain file URI, because putExtra
        // with the same key overwrites the earlier value.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(File(path)))
        val shareIntent = Intent.createChooser(intent, context.getString(R.string.share_image))
        context.startActivity(shareIntent)
    }

    private fun shareByPlatform(shareMedia: SHARE_MEDIA, path: String) {
        // Without an activity nothing is shared and no callback fires, since ShareAction is built
        // from it.
        activity?.let {
            val umImage = UMImage(it, File(path))
            ShareAction(it).withMedia(umImage).setPlatform(shareMedia).setCallback(callBack).share()
        }
    }

    /**
     * Only result and error give feedback, and start and cancel stay silent. The error toast
     * appends the throwable's string form after "->".
     */
    private val callBack = object : UMShareListener {
        override fun onStart(platform: SHARE_MEDIA?) {}

        override fun onResult(platform: SHARE_MEDIA?) {
            IOSToastUtil.getInstance().show(context.getString(R.string.share_success))
        }

        override fun onCancel(platform: SHARE_MEDIA?) {}

        override fun onError(platform: SHARE_MEDIA?, throwable: Throwable?) {
            IOSToastUtil.getInstance().show(context.getString(R.string.share_fail) + "->" + throwable)
        }
    }
}
