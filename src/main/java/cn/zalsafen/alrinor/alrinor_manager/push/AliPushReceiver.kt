/*
 * Handles callbacks from the Alibaba push SDK's MessageReceiver. Most callbacks only log what they
 * receive. Opening a notification parses its extras JSON in two stages: first into
 * AliNotificationBean, then its content string into AliNotificationDetailsBean. The detail's
 * pushDirection picks which screen to launch and which extras it gets. Every Intent is started
 * from the receiver's context, not an Activity, so each one carries FLAG_ACTIVITY_NEW_TASK.
 */
package cn.zalsafen.alrinor.alrinor_manager.push

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import cn.zalsafen.alrinor.alrinor_manager.AMMainActivity
import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.WebViewActivity
import cn.zalsafen.alrinor.alrinor_manager.login.LoginActivity
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.AliNotificationBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.AliNotificationDetailsBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.AliPushBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.NewsInfoBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.ProductBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.SeatNotificationBean
import cn.zalsafen.alrinor.alrinor_manager.utils.AMSPUtils
import cn.zalsafen.alrinor.alrinor_manager.work.activity.MessageActivity
import cn.zalsafen.alrinor.alrinor_manager.work.activity.MessageCompanyDetailActivity
import cn.zalsafen.alrinor.core.utils.LogUtils
import com.alibaba.sdk.android.push.MessageReceiver
import com.alibaba.sdk.android.push.notification.CPushMessage
import com.blankj.utilcode.util.GsonUtils
import org.greenrobot.eventbus.EventBus

/**
 * Receives the SDK's push callbacks. Holds no state besides the log tag.
 */
class AliPushReceiver : MessageReceiver() {

    // 消息接收部分的LOG_TAG
    private val REC_TAG = "MyMessageReceiver"

    override fun onMessage(context: Context?, cPushMessage: CPushMessage?) {
        Log.e(REC_TAG, "onMessage,,  ");
    }

    /**
     * 通知到达的回调
     */
    override fun onNotification(
        context: Context?,
        title: String?,
        summary: String?,
        extraMap: Map<String, String>?
    ) {
        Log.e(REC_TAG, "onNotification, title: $title, summary: $summary, extraMap:$extraMap")
    }

    /**
     * 通知被打开的回调
     */
    override fun onNotificationOpened(
        context: Context?,
        title: String,
        summary: String,
        extraMap: String
    ) {
        Log.e(
            REC_TAG,
            "onNotificationOpened, title: $title, summary: $summary, extraMap:$extraMap"
        )
        // Of all the callbacks, only an opened notification leads to navigation. Here extraMap
        // arrives as a raw JSON string, not a map.
        sendAliNotificationEvent(context, extraMap)
    }

    /**
     * 通知删除的回调
     */
    override fun onNotificationRemoved(context: Context?, messageId: String?) {
        Log.e(REC_TAG, "onNotificationRemoved")
    }

    /**
     * 通知点击的回调
     */
    override fun onNotificationClickedWithNoAction(
        context: Context?,
        title: String,
        summary: String,
        extraMap: String
    ) {
        Log.e(
            REC_TAG, "onNotificationClickedWithNoAction, title: " + title
                    + ", summary: " + summary + ", extraMap:" + extraMap
        )
    }

    override fun onNotificationReceivedInApp(
        context: Context?,
        title: String,
        summary: String,
        extraMap: MutableMap<String, String>,
        openType: Int,
        openActivity: String,
        openUrl: String
    ) {
        Log.e(REC_TAG, "onNotificationReceivedInApp, title: $title" + ", summary: $summary" + ", extraMap:$extraMap" + ", openType:$openType" + ", openActivity:$openActivity" + ", openUrl:$openUrl")
    }

    /**
     * 将推送消息加入消息列表并发送事件
     */
    private fun sendAliPushEvent(context: Context, json: String) {
        LogUtils.debugInfo("通知内容--->$json")
        // The parsed bean is appended to the shared PushMessageListInstance.messageList before the
        // event is posted. That way, subscribers that react to AliPushEvent find the new entry
        // already in the list.
        val bean = GsonUtils.fromJson(json, AliPushBean::class.java)
        PushMessageListInstance.messageList.add(bean)
        EventBus.getDefault().post(AliPushEvent())
    }

    private fun sendAliNotificationEvent(context: Context?, json: String) {
        LogUtils.debugInfo("通知内容--->$json")
        val bean = GsonUtils.fromJson(json, AliNotificationBean::class.java)
        // The outer bean's content field is itself a JSON string, so it is parsed a second time to
        // reach the routing fields.
        val detailsBean = GsonUtils.fromJson(bean?.content, AliNotificationDetailsBean::class.java)
        // When the details cannot be parsed, nothing is launched and the tap is simply ignored.
        if (detailsBean == null) {
            return
        }
        // Values 1 to 5 each select a destination. Any other pushDirection opens AMMainActivity
        // with no extras.
        when (detailsBean.pushDirection) {
            1 -> {
                // Logged-out users are sent to LoginActivity with the link and title. Logged-in
                // users go straight to WebViewActivity, whose title is the app name string
                // resource.
                if (!AMSPUtils.getBoolean(context!!, AMSPUtils.AM_IS_LOGIN))
                    context.startActivity(Intent(context, LoginActivity::class.java).apply {
                        putExtra("url", detailsBean.link)
                        putExtra("title", detailsBean.title)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    })
                else context.startActivity(Intent(context, WebViewActivity::class.java).apply {
                    putExtra("url", detailsBean.link)
                    putExtra("title", context.resources.getString(R.string.alrinor_manager))
                    putExtra("from", "")
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
            }
            2 -> {// 消息首页
                // An operateType of "0" opens the message list with messagePos 1. Any other value
                // opens the company message detail. For example, msgId 15 with operateType "2"
                // gives id "15" and type "2".
                if (detailsBean.operateType == "0") {
                    context!!.startActivity(Intent(context, MessageActivity::class.java).apply {
                        putExtra("messagePos", 1)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    })
                }else{
                    context!!.startActivity(Intent(context, MessageCompanyDetailActivity::class.java).apply {
                        putExtra("id", detailsBean.msgId.toString())
                        putExtra("type", detailsBean.operateType)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    })
                }
            }
            3 -> {//跳转内容
                context!!.startActivity(Intent(context, WebViewActivity::class.java).apply {
                    putExtra("from", "news")
                    // News content is packed into a NewsInfoBean extra, and from "news" tells
                    // WebViewActivity how to read it.
                    putExtra("bean", NewsInfoBean(
                        id = detailsBean.ID,
                        title = detailsBean.title,
                        link = detailsBean.link,
                        income = detailsBean.income,
                        picUrls = detailsBean.picUrls))
                    putExtra("title", context.resources.getString(R.string.alrinor_manager))
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
            }
            4 -> {
                context!!.startActivity(Intent(context, WebViewActivity::class.java).apply {
                    putExtra(
                        "bean",
                        ProductBean(
                            detailsBean.picUrls,
                            detailsBean.title,
                            detailsBean.productCode,
                            detailsBean.link,
                            "",
                            "",
                            "",
                            detailsBean.productDesc,
                            detailsBean.productId,
                            0
                        )
                    )
                    putExtra("title", detailsBean.title)
                    putExtra("from", "work_platform")
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
            }
            5 -> {
                context!!.startActivity((Intent(context, AMMainActivity::class.java)).apply {
                        putExtra("product_id", detailsBean.pcProductId)
                        // target_url and shop_id are added only when extraJson is non-empty. If
                        // that JSON parses to null, both extras are put as null.
                        if (!TextUtils.isEmpty(detailsBean.extraJson)) {
                            val bean = GsonUtils.fromJson(detailsBean.extraJson, SeatNotificationBean::class.java)
                            putExtra("target_url", bean?.route)
                            putExtra("shop_id", bean?.shopId)
                            LogUtils.debugInfo("Context:${bean?.shopId}")
                            LogUtils.debugInfo("Context:${bean?.route}")
                            LogUtils.debugInfo("Context:$bean")
                        }
                        // company_id and product_id are always added for direction 5, whether or
                        // not extraJson is present.
                        putExtra("company_id", detailsBean.companyCode)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    LogUtils.debugInfo("打开通知内容--->")
                    LogUtils.debugInfo("Context:${detailsBean.pcProductId}")
                    LogUtils.debugInfo("Context:${detailsBean.companyCode}")
                    LogUtils.debugInfo("Context:${detailsBean.companyCode}")
                    LogUtils.debugInfo("Context:$detailsBean")
                })
            }
            else -> {
                context!!.startActivity(Intent(context, AMMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }

}
