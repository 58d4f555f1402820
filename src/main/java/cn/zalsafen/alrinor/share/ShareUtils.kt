/*
 * Singleton entry point that keeps the chosen share targets and the channel listener across calls,
 * then filters the targets and shows ShareDialog. Callers chain setShareChannelListener, and
 * optionally setSharePlatforms, before showShare. showShare reads the lateinit listener, so
 * calling it before setShareChannelListener throws. It also forwards activity results to
 * UMShareAPI and copies links to the clipboard.
 */
package cn.zalsafen.alrinor.share

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.fragment.app.FragmentActivity

import cn.zalsafen.alrinor.widget.toast.IOSToastUtil

import com.umeng.socialize.UMShareAPI

object ShareUtils {

    private lateinit var listener:IShareChannelListener

    private val sharePlatformList:MutableList<SharePlatform> by lazy {
        mutableListOf<SharePlatform>()
    }

    /**
     * Replaces the whole list and returns this for chaining; for example,
     * setSharePlatforms(PLATFORM_WX, PLATFORM_QQ) leaves exactly those two.
     */
    fun setSharePlatforms(vararg sharePlatforms:SharePlatform):ShareUtils{
        sharePlatformList.clear()
        sharePlatforms.forEach {
            sharePlatformList.add(it)
        }
        return this
    }

    fun showShare(activity: FragmentActivity,shareBean: ShareBean,isYiOu:Boolean = false){
        // An empty list gets six defaults, so PLATFORM_SYSTEM and SAVE appear only when set
        // explicitly.
        if(sharePlatformList.isEmpty()){
            sharePlatformList.add(SharePlatform.PLATFORM_WX)
            sharePlatformList.add(SharePlatform.PLATFORM_MOMENTS)
            sharePlatformList.add(SharePlatform.PLATFORM_QQ)
            sharePlatformList.add(SharePlatform.PLATFORM_SINA)
            sharePlatformList.add(SharePlatform.PLATFORM_DING)
            sharePlatformList.add(SharePlatform.PLATFORM_COPY_LINK)
        }
        // Filters the shared list in place through the iterator, so removals carry into later
        // showShare calls. For example, [WX, QQ] without WeChat installed becomes [QQ] until
        // setSharePlatforms is called again, or until the list empties and the defaults come back.
        sharePlatformList.iterator().run {
            forEach {item ->
                if((item == SharePlatform.PLATFORM_WX || item == SharePlatform.PLATFORM_MOMENTS) && !checkAppInstalled(activity, "com.tencent.mm")){
                    remove()
                }
                if(item == SharePlatform.PLATFORM_DING && !checkAppInstalled(activity, "com.alibaba.android.rimet")){
                    remove()
                }
                if(item == SharePlatform.PLATFORM_SINA && !checkAppInstalled(activity, "com.sina.weibo")) {
                    remove()
                }
                if(item == SharePlatform.PLATFORM_QQ && !checkAppInstalled(activity, "com.tencent.mobileqq")) {
                    remove()
                }
            }
        }

        ShareDialog(sharePlatformList, shareBean,isYiOu  = isYiOu,listener = listener).show(activity.supportFragmentManager)
    }

    fun setShareChannelListener(listener: IShareChannelListener): ShareUtils{
        this.listener = listener
        return this
    }

    fun onActivityResult(context:Context,requestCode: Int, resultCode: Int, data: Intent?) {
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 将文本复制到剪贴板
     *
     * @param context 上下文
     * @param text    文本
     */
    @SuppressLint("ObsoleteSdkInt")
    fun copy2Clipboard(context: Context?, text: String?) {
        // A null context or text returns with no copy and no toast.
        if (context == null || text == null) {
            return
        }
        // API 11 and above use the ClipData clipboard with a null label; older versions fall back
        // to the deprecated text clipboard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setPrimaryClip(ClipData.newPlainText(null, text))
        } else {
            val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as android.text.ClipboardManager
            cmb.text = text
        }
        IOSToastUtil.getInstance().show("链接已复制")
    }

}
