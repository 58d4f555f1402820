/*
 * Shows one message's details and lets the user approve or reject it. The "type" extra picks one
 * of two detail requests and one of two panels. The presenter then calls back into the matching
 * success method, which fills the shared header views and uses the status to choose between the
 * approve/reject buttons and a status badge. A button tap sends an operate request; on success the
 * activity posts an event with the list position and the new status, then reloads the details.
 * initView must set msgId and operateType before loadData runs, because loadData reads both.
 */
package cn.zalsafen.alrinor.alrinor_manager.work.activity

import android.annotation.SuppressLint
import android.view.View
import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.base.AMBaseMvpActivity
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.MessageCompanyDetailContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.MappingMessageDetailBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.MessageDetailBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.presenter.MessageCompanyDetailPresenter
import cn.zalsafen.alrinor.alrinor_manager.work.event.MessageOperateEvent
import cn.zalsafen.alrinor.core.utils.TimeUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.activity_message_company_detail.*
import org.greenrobot.eventbus.EventBus
import unnamed.getUserId
import unnamed.showToast

class MessageCompanyDetailActivity : AMBaseMvpActivity<MessageCompanyDetailContract.View, MessageCompanyDetailContract.Presenter>(), MessageCompanyDetailContract.View {

    /**
     * Both ids come from the intent in initView and fall back to an empty string, so they are
     * always set before any click or load reads them.
     */
    private lateinit var msgId: String
    private lateinit var operateType: String
    /**
     * -1 means no list position was passed in; in that case requestOperateMessage posts no event.
     */
    private var position: Int = -1

    override fun createPresenter(): MessageCompanyDetailContract.Presenter = MessageCompanyDetailPresenter()

    override fun getLayoutId(): Int = R.layout.activity_message_company_detail

    override fun getNeedOffsetView(): View? = wTitleBarView.offsetView

    override fun initView() {
        super.initView()
        setStatusBarLightMode(true)
        msgId = intent.getStringExtra("id") ?: ""
        operateType = intent.getStringExtra("type") ?: ""
        position = intent.getIntExtra("position",-1)
        // Runs after the extras are read, because loadData chooses its request from operateType.
        loadData()
        //同意
        tvAgree.setClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The agree button also acts as the submit button. Its label is compared with the
                // localized string, so once the reject handler relabels it to "commit", a tap
                // sends operate "2" with the typed reason instead of an approval.
                if (tvAgree.buttonText == getString(R.string.agree)) {
                    mPresenter?.requestOperateMessage(getUserId(this@MessageCompanyDetailActivity), operate = "1", msgId = msgId, operateType = operateType, reason = "")
                } else {
                    val reason = etReason.text.toString()
                    mPresenter?.requestOperateMessage(getUserId(this@MessageCompanyDetailActivity), operate = "2", msgId = msgId, operateType = operateType, reason = reason)
                }
            }
        })
        //拒绝
        tvReject.setClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // For type "1" a reject is sent at once with an empty reason. For other types the
                // first tap enters reason-entry mode (cancel/commit labels, reason box shown) and
                // a second tap restores the reject/agree labels and hides the box.
                if (operateType == "1") {
                    mPresenter?.requestOperateMessage(getUserId(this@MessageCompanyDetailActivity), operate = "2", msgId = msgId, operateType = operateType, reason = "")
                }else if (tvReject.buttonText == getString(R.string.reject)) {
                    tvReject.buttonText = getString(R.string.cancel)
                    tvAgree.buttonText = getString(R.string.commit)
                    etReason.visibility = View.VISIBLE
                } else {
                    tvReject.buttonText = getString(R.string.reject)
                    tvAgree.buttonText = getString(R.string.agree)
                    etReason.visibility = View.GONE
                }
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun loadData() {
        //消息详情 1:企业邀请 其他：账号和人员映射
        if (operateType == "1") {
            mPresenter?.requestMessageDetail(msgId)
            llMessageDetail.visibility = View.VISIBLE
        } else {
            // Any type other than "1", including the empty default, is treated as a mapping
            // message.
            mPresenter?.requestMappingMessageDetail(msgId)
            llMappingMessageDetail.visibility = View.VISIBLE
        }
    }

    override fun requestMessageDetailSuccess(messageDetailBean: MessageDetailBean?) {
        messageDetailBean?.let {
            // sendDate must be non-null and parse as a Long or this line throws; the company name
            // and the formatted time are joined by two spaces.
            tvDate.text = "${it.companyName}  ${TimeUtil.longParseYMDHMString(it.sendDate!!.toLong())}"
            tvName.text = it.name
            tvMessage.text = it.msg
            tvMobile.text = it.mobile
            tvInviter.text = it.inviteName
            tvDepartment.text = it.department
            tvPosition.text = it.position
            tvApplyReason.text = it.reason
            //头像
            Glide.with(this)
                .load(it.avatar)
                .apply(RequestOptions.placeholderOf(R.mipmap.icon_default_avatar))
                .apply(RequestOptions.errorOf(R.mipmap.icon_default_avatar))
                .into(civAvatar)
            //状态
            when(it.status){
                //待审核
                "0"->{
                    // Status "0" (pending) shows the action buttons. A status outside "0", "1" and
                    // "2" leaves every view as it was.
                    groupAgree.visibility = View.VISIBLE
                    tvStatus.visibility = View.GONE
                }
                //通过
                "1"->{
                    groupAgree.visibility = View.GONE
                    tvStatus.visibility =View.VISIBLE
                    tvStatus.buttonText = "${resources.getString(R.string.passed)}"
                    // The colors are passed as resource ids, not resolved color values.
                    tvStatus.setButtonTextColor(R.color.text_main_green)
                    tvStatus.setButtonBgColor(R.color.text_main_green90)
                }
                //拒绝
                "2"->{
                    groupAgree.visibility = View.GONE
                    tvStatus.visibility = View.VISIBLE
                    tvStatus.buttonText = "${resources.getString(R.string.rejected)}"
                    tvStatus.setButtonTextColor(R.color.text_main_red)
                    tvStatus.setButtonBgColor(R.color.text_main_red90)
                }
            }
        }
    }

    override fun requestMappingMessageDetailSuccess(messageDetailBean: MappingMessageDetailBean?) {
        messageDetailBean?.let {
            // The header uses the same format as the company message, so both panels share tvDate,
            // tvName, tvApplyReason and civAvatar.
            tvDate.text = "${it.companyName}  ${TimeUtil.longParseYMDHMString(it.sendDate!!.toLong())}"
            tvName.text = it.name
            tvAccount.text = it.username
            tvMappingProduct.text = "${it.productName}:"
            tvMappingAccount.text = it.mappingUsername
            tvApplyReason.text = it.reason
            //头像
            Glide.with(this)
                .load(it.userPhoto)
                .apply(RequestOptions.placeholderOf(R.mipmap.icon_default_avatar))
                .apply(RequestOptions.errorOf(R.mipmap.icon_default_avatar))
                .into(civAvatar)
            //状态
            when(it.status){
                //待审核
                "0"->{
                    groupAgree.visibility = View.VISIBLE
                    tvStatus.visibility = View.GONE
                }
                //通过
                "1"->{
                    groupAgree.visibility = View.GONE
                    tvStatus.visibility =View.VISIBLE
                    tvStatus.buttonText = "${resources.getString(R.string.passed)}"
                    tvStatus.setButtonTextColor(R.color.text_main_green)
                    tvStatus.setButtonBgColor(R.color.text_main_green90)
                    // The reason box is hidden because a reply to this message has already been
                    // given.
                    etReason.visibility = View.GONE
                }
                //拒绝
                "2"->{
                    // An empty reason keeps whatever text tvRejectReason already has.
                    if (!it.reason.isNullOrEmpty()) {
                        tvRejectReason.text = it.reason
                    }
                    etReason.visibility = View.GONE
                    llRejectReason.visibility = View.VISIBLE
                    groupAgree.visibility = View.GONE
                    tvStatus.visibility = View.VISIBLE
                    tvStatus.buttonText = "${resources.getString(R.string.rejected)}"
                    tvStatus.setButtonTextColor(R.color.text_main_red)
                    tvStatus.setButtonBgColor(R.color.text_main_red90)
                }
            }
        }
    }

    /**
     * operate echoes the value sent by the click handlers: "1" for agree and "2" for reject.
     */
    override fun requestOperateMessage(operate: String,commonBean: CommonBean?) {
        commonBean?.let {
            // Only the exact string "SUCCESS" counts as success; any other status shows the
            // server's message.
            if ("SUCCESS" == it.status) {
                showToast(this,"操作成功")
                //3:拒绝，2:通过
                val status = when(operate){
                     "1" -> "2"
                    "2" -> "3"
                    else -> ""
                }
                // status was mapped from operate, so agree "1" becomes "2" and reject "2" becomes
                // "3"; any other operate gives an empty status in the event.
                if (position != -1) {
                    EventBus.getDefault().post(MessageOperateEvent(position,status))
                }
                // Reloading fetches the new status, so the success method hides the buttons and
                // shows the passed or rejected badge.
                loadData()
            }else {
                showToast(this,it.message)
            }
        }?: let { showToast(this,"操作失败") }
    }
}
