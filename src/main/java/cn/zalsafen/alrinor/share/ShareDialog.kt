/*
 * Shows a dialog of share targets pinned to the bottom of the screen, and turns a tapped target
 * into a share. A share can be an Umeng ShareAction, a clipboard copy or the system chooser. The
 * click handler dismisses the dialog and picks which ShareBean fields each platform gets. It then
 * calls shareByPlatform for web-card shares, shareByPlatformWithText for Sina, or shareBySystem
 * for the chooser. Every Umeng share reports back through the one callBack object, which shows a
 * toast for the outcome and tells the listener when a share starts.
 */
package cn.zalsafen.alrinor.share

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.zalsafen.alrinor.widget.toast.IOSToastUtil

import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

/**
 * Bottom sheet showing share targets in a five-column grid. A tap dismisses it, runs the matching
 * share and reports the channel name to the listener. The defaults give the no-argument constructor
 * that the fragment manager calls when it restores the dialog; a restored one lists no targets.
 */
class ShareDialog (private val sharePlatformList: List<SharePlatform> = emptyList(),
                   private val shareBean: ShareBean = ShareBean(null, null, null, null, null, null),
                   private val isYiOu: Boolean = false,
                   private val listener: IShareChannelListener? = null):DialogFragment() {

    private val TAG = "ShareDialog"

    /**
     * Built on first access in onViewCreated from the constructor list; the click handler also
     * uses it to look up the tapped platform by position.
     */
    private val shareAdapter: ShareAdapter by lazy {
        ShareAdapter(sharePlatformList)
    }

    /**
     * Shared by every Umeng share this dialog starts: success and error show toasts, the error
     * toast adds the throwable's text, cancel does nothing, and onStart is where the listener's
     * shareSuccess is called.
     */
    private val callBack: UMShareListener = object : UMShareListener {
        override fun onResult(shareMedia: SHARE_MEDIA?) {
            IOSToastUtil.getInstance().show("分享成功")
        }

        override fun onError(shareMedia: SHARE_MEDIA?, throwable: Throwable?) {
            IOSToastUtil.getInstance().show("分享失败->$throwable")
        }

        override fun onCancel(shareMedia: SHARE_MEDIA?) {}
        override fun onStart(shareMedia: SHARE_MEDIA?) {
            listener?.shareSuccess()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created for the no-title BottomDialog style to
        // take effect.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.run {
            // Window features must be requested before the dialog window gets its content, so this
            // runs while the view is still being created.
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        return inflater.inflate(R.layout.dialog_share, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 5)
        recyclerView.adapter = shareAdapter
        // The dialog is dismissed before the share runs. channelName is reported even when no
        // share happened, and then it stays empty, as for SAVE, which falls into the else branch.
        shareAdapter.setOnItemClickListener { _, _, position ->
            dismiss()
            val sharePlatform = shareAdapter.data[position]
            var channelName = ""
            if(sharePlatform != null){
                when (sharePlatform) {
                    SharePlatform.PLATFORM_WX -> {
                        shareByPlatform(SHARE_MEDIA.WEIXIN, shareBean.wxAndQQTitle, shareBean.wxAndQQDesc, shareBean.url, shareBean.imageUrl)
                        channelName = "微信"
                    }
                    SharePlatform.PLATFORM_MOMENTS -> {
                        // Moments gets an empty description, so shareByPlatform leaves the card's
                        // description unset.
                        shareByPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, shareBean.wxMomentsTitle, "", shareBean.url,shareBean.imageUrl)
                        channelName = "朋友圈"
                    }
                    SharePlatform.PLATFORM_QQ -> {
                        // With isYiOu true the image is blanked, so shareByPlatform falls back to
                        // the logo thumbnail and shareBean.imageUrl is never used for QQ.
                        shareByPlatform(SHARE_MEDIA.QQ, shareBean.wxAndQQTitle, shareBean.wxAndQQDesc, shareBean.url,if (isYiOu)"" else shareBean.imageUrl )
                        channelName = "QQ"
                    }
                    SharePlatform.PLATFORM_SINA -> {
                        shareByPlatformWithText(SHARE_MEDIA.SINA, shareBean.sinaDesc,  shareBean.imageUrl)
                        channelName = "微博"
                    }
                    SharePlatform.PLATFORM_DING -> {
                        shareByPlatform(SHARE_MEDIA.DINGTALK, shareBean.wxAndQQTitle, shareBean.wxAndQQDesc, shareBean.url, shareBean.imageUrl)
                        channelName = "钉钉"
                    }
                    SharePlatform.PLATFORM_COPY_LINK -> {
                        // copy2Clipboard returns with no toast if activity or url is null.
                        ShareUtils.copy2Clipboard(activity, shareBean.url)
                        channelName = "复制"
                    }
                    SharePlatform.PLATFORM_SYSTEM -> {
                       // The text is the description followed directly by the url with no
                       // separator; Kotlin's nullable plus writes a null description as the text
                       // null.
                       shareBySystem(shareBean.wxAndQQTitle,shareBean.wxAndQQDesc + shareBean.url)
                        channelName = "更多"
                    }
                    else -> {
                        Toast.makeText(context, "分享平台不能为null", Toast.LENGTH_SHORT).show()
                    }
                }
            }else{
                Toast.makeText(context, "分享平台不能为null", Toast.LENGTH_SHORT).show()
            }
            listener?.shareChannelClick(channelName)
        }
        view.findViewById<CardView>(R.id.cvCancel).setOnClickListener { dismiss() }
    }



    private fun shareByPlatformWithText(shareMedia: SHARE_MEDIA, desc: String?,  imageUrl: String?) {
        // A null or empty imageUrl falls back to the bundled logo, so the post always carries an
        // image.
        val image = if(TextUtils.isEmpty(imageUrl)) UMImage(activity, R.mipmap.icon_alrinor_manager_logo) else UMImage(activity, imageUrl)
        ShareAction(activity)
            .withText(desc)
            .withMedia(image)
            .setPlatform(shareMedia)
            .setCallback(callBack)
            .share()
    }

    private fun shareByPlatform(shareMedia: SHARE_MEDIA, title: String?, desc: String?, url: String?, imageUrl: String?) {
        // Title and description are set only when not empty. The thumbnail uses the same logo
        // fallback as the text share.
        val web = UMWeb(url)
        if (!TextUtils.isEmpty(title)){
            web.title = title
        }
        if (!TextUtils.isEmpty(desc)){
            web.description = desc
        }
        if(TextUtils.isEmpty(imageUrl)) {
            web.setThumb(UMImage(activity, R.mipmap.icon_alrinor_manager_logo))
        }else{
            web.setThumb(UMImage(activity, imageUrl))
        }
        ShareAction(activity)
            .withMedia(web)
            .setPlatform(shareMedia)
            .setCallback(callBack)
            .share()
    }

    private fun shareBySystem(contentTitle:String?,shareContent:String?){
        //1.创建一个Intent实例
        val sendIntent =  Intent()
        //2.设置我们要执行的的动作
        sendIntent.setAction(Intent.ACTION_SEND)
        //3.设置内容类型为纯文本
        sendIntent.setType("text/plain")
        // 添加分享内容标题
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, contentTitle);
        //4.put send message
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareContent)
        //5.create choose dialog
        val chooser = Intent.createChooser(sendIntent, "分享")
        // Throws NullPointerException when the fragment has no activity, instead of skipping the
        // share.
        activity?.startActivity(chooser) ?: throw NullPointerException()
    }

    override fun onStart() {
        super.onStart()

        // Reapplied on every start: full width, content height, and bottom gravity.
        val window = dialog.window
        val params = window?.attributes

        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.gravity = gravity

        window?.attributes = params
    }

    private val gravity: Int
        get() = Gravity.BOTTOM

    fun show(manager: FragmentManager?) {
        super.show(manager, TAG)
    }
}
