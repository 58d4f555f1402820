/*
 * Shows and edits the signed-in user's settings: profile fields, notification switches, cache
 * size, version, and account switching or logout. initView asks SettingPresenter for the user
 * info, and requestUserInfoSuccess keeps the returned UserInfoBean as the one local copy that
 * every later edit mutates. Edits go back to the presenter through requestUpdateUserInfo, and on
 * success the page redraws from that same local copy. The isFirstLoad flag blocks updates until
 * the first user info has set the switches. Account switching and logout also rebind or unbind the
 * user on the push service, using its callbacks to order the steps.
 */
package cn.zalsafen.alrinor.alrinor_manager.me.activity

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.WebViewActivity
import cn.zalsafen.alrinor.alrinor_manager.base.AMBaseMvpActivity
import cn.zalsafen.alrinor.alrinor_manager.dialog.BaseDialog
import cn.zalsafen.alrinor.alrinor_manager.dialog.BottomSelectDialog
import cn.zalsafen.alrinor.alrinor_manager.dialog.LogoutDialog
import cn.zalsafen.alrinor.alrinor_manager.dialog.bean.BottomSelectDialogBean
import cn.zalsafen.alrinor.alrinor_manager.dialog.bean.DialogItem.ITEM_FROM_PHOTO_ALBUM
import cn.zalsafen.alrinor.alrinor_manager.dialog.bean.DialogItem.ITEM_GENDER_FEMALE
import cn.zalsafen.alrinor.alrinor_manager.dialog.bean.DialogItem.ITEM_GENDER_MALE
import cn.zalsafen.alrinor.alrinor_manager.dialog.bean.DialogItem.ITEM_TAKE_PHOTO
import cn.zalsafen.alrinor.alrinor_manager.me.event.LogoutEvent
import cn.zalsafen.alrinor.alrinor_manager.me.event.ModifyMobileEvent
import cn.zalsafen.alrinor.alrinor_manager.me.event.UpdateUserInfoEvent
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.SettingContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CheckLoginBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.UserInfoBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.presenter.SettingPresenter
import cn.zalsafen.alrinor.alrinor_manager.utils.AMSPUtils
import cn.zalsafen.alrinor.alrinor_manager.widgets.SettingItemView
import cn.zalsafen.alrinor.alrinor_manager.widgets.WhiteTitleBarView
import cn.zalsafen.alrinor.core.utils.GlideCacheUtils
import cn.zalsafen.alrinor.core.utils.LogUtils

import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.huantansheng.easyphotos.models.album.entity.Photo

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.REQUEST_CODE_SELECT_IMAGE
import unnamed.getUserId
import unnamed.setViewClickListener
import unnamed.showToast
import unnamed.selectImageFromCamera
import unnamed.selectImageFromGallery

/**
 *  设置页面
 */
class SettingActivity : AMBaseMvpActivity<SettingContract.View, SettingContract.Presenter>(),
    SettingContract.View,
    View.OnClickListener {

    /**
     * The local copy of the user's profile, set by requestUserInfoSuccess. Each edit mutates this
     * object before it is sent, so it may hold values the server has not yet confirmed. It is null
     * until the first response, and while it is null the switch and edit handlers change nothing.
     */
    private var userInfoBean: UserInfoBean? = null

    /**
     * Stays true until the first non-null user info has set the four notification switches. Until
     * then requestUpdateUserInfo sends nothing.
     */
    private var isFirstLoad: Boolean = true

    override fun createPresenter() = SettingPresenter()

    override fun getLayoutId() = R.layout.activity_setting

    /**
     * Returns the title bar's offset view, or null if the layout has no wTitleBarView.
     */
    override fun getNeedOffsetView(): View? {
        return findViewById<WhiteTitleBarView>(R.id.wTitleBarView)?.offsetView
    }

    override fun initView() {
        super.initView()
        initListener()
        setStatusBarLightMode(true)
        // Starts the user info request. The switches are set only when its result arrives.
        mPresenter?.requestUserInfo(getUserId(this))
        findViewById<SettingItemView>(R.id.sivClearCache).setTextValue(
            GlideCacheUtils.getCacheSize(
                this
            )
        )
    }

    /**
     * isAM() decides the mode. When it is false, the logout button and version item are hidden,
     * and only the clear-cache item gets a click listener. The switch listeners below are set in
     * both modes.
     */
    private fun initListener() {
        val isAM = isAM()
        findViewById<SettingItemView>(R.id.sivClearCache).isShowDivider(isAM)
        findViewById<SettingItemView>(R.id.sivAccountSelect).isShowArrow(isAM)
        findViewById<SettingItemView>(R.id.sivVersionInfo).isShowArrow(isAM)
        findViewById<AppCompatTextView>(R.id.tvLogout).visibility =
        if (isAM) View.VISIBLE else View.GONE
        // The version item shows the app's versionName from its own package info.
        findViewById<SettingItemView>(R.id.sivVersionInfo).setTextValue(
            packageManager.getPackageInfo(
                packageName,
                0
            ).versionName
        )
        findViewById<SettingItemView>(R.id.sivVersionInfo).visibility =
        if (isAM) View.VISIBLE else View.GONE

        if (isAM) {
            setViewClickListener(
                this,
                *arrayOf(
                    findViewById<SettingItemView>(R.id.sivAvatar),
                    findViewById<SettingItemView>(R.id.sivName),
                    findViewById<SettingItemView>(R.id.sivGender),
                    findViewById<SettingItemView>(R.id.sivModifyMobile),
                    findViewById<SettingItemView>(R.id.sivAccountSelect),
                    findViewById<SettingItemView>(R.id.sivPrivateProtocol),
                    findViewById<SettingItemView>(R.id.sivUserProtocol),
                    findViewById<SettingItemView>(R.id.sivClearCache),
                    findViewById<SettingItemView>(R.id.sivVersionInfo),
                    findViewById<AppCompatTextView>(R.id.tvLogout)
                )
            )
        } else {
            setViewClickListener(
                this,
                *arrayOf(findViewById<SettingItemView>(R.id.sivClearCache))
            )
        }

        // Each switch stores "1" when on and "2" when off, then sends a silent update with no
        // event and no toast. If userInfoBean is still null, the assignment is skipped and the
        // update carries null.
        findViewById<SettingItemView>(R.id.sivMessagePush).setOnSwitchChangeListener { _, isChecked ->
            userInfoBean?.msgNotice = if (isChecked) {
                "1"
            } else {
                "2"
            }
            requestUpdateUserInfo(userInfoBean, false, false, "")
        }

        findViewById<SettingItemView>(R.id.sivEmergencyMessageNotice).setOnSwitchChangeListener { _, isChecked ->
            userInfoBean?.urgentNotice = if (isChecked) {
                "1"
            } else {
                "2"
            }
            requestUpdateUserInfo(userInfoBean, false, false, "")
        }

        findViewById<SettingItemView>(R.id.sivGeneralMessagePush).setOnSwitchChangeListener { _, isChecked ->
            userInfoBean?.commonNotice = if (isChecked) {
                "1"
            } else {
                "2"
            }
            requestUpdateUserInfo(userInfoBean, false, false, "")
        }

        findViewById<SettingItemView>(R.id.sivCompanyMessageNotice).setOnSwitchChangeListener { _, isChecked ->
            userInfoBean?.companyNotice = if (isChecked) {
                "1"
            } else {
                "2"
            }
            requestUpdateUserInfo(userInfoBean, false, false, "")
        }
    }

    /**
     *  发送修改个人信息的请求:
     *      1.只发修改一项:是否发送Event
     *      2.修改多项后发送Event:是否发送Event
     *      3.修改一项: preTips
     */
    private fun requestUpdateUserInfo(
        userInfoBean: UserInfoBean?,
        isSendEvent: Boolean = true,
        isShowToast: Boolean = true,
        preTips: String
    ) {
        // This also covers the setSwitch calls in requestUserInfoSuccess, because isFirstLoad is
        // cleared only after all four have run.
        if (isFirstLoad) return
        mPresenter?.requestUpdateUserInfo(getUserId(this), userInfoBean, isSendEvent, isShowToast, preTips)
    }

    /**
     * Called by the presenter after a fetch, and again by requestUpdateUserInfoSuccess with the
     * edited local bean, so the text fields always show the latest local values. The switches are
     * set only on the first non-null bean, so later refreshes never overwrite what the user
     * toggled.
     */
    override fun requestUserInfoSuccess(userInfoBean: UserInfoBean?) {

        this.userInfoBean = userInfoBean

        userInfoBean?.let {
            findViewById<SettingItemView>(R.id.sivAvatar).setImageValue(it.headPic)
            findViewById<SettingItemView>(R.id.sivName).setTextValue(it.name)
            findViewById<SettingItemView>(R.id.sivGender).setTextValue(it.gender)
            findViewById<SettingItemView>(R.id.sivModifyMobile).setTextValue(it.mobile)
            findViewById<SettingItemView>(R.id.sivAccountSelect).setTextValue(it.companyName)
            if (this.isFirstLoad) {
                findViewById<SettingItemView>(R.id.sivMessagePush).setSwitch("1" == it.msgNotice)
                findViewById<SettingItemView>(R.id.sivEmergencyMessageNotice).setSwitch("1" == it.urgentNotice)
                findViewById<SettingItemView>(R.id.sivGeneralMessagePush).setSwitch("1" == it.commonNotice)
                findViewById<SettingItemView>(R.id.sivCompanyMessageNotice).setSwitch("1" == it.companyNotice)
                this.isFirstLoad = false
            }
        }
    }


    /**
     * Success is only a status of exactly "SUCCESS". Any other status, or a null bean, shows the
     * server message instead. The toast joins preTips with the fixed suffix: "头像" gives "头像修改成功".
     */
    override fun requestUpdateUserInfoSuccess(
        commonBean: CommonBean?,
        isSendEvent: Boolean,
        isShowToast: Boolean,
        preTips: String?
    ) {
        if (commonBean?.status == "SUCCESS") {
            if (isShowToast) {
                showToast(this, "${preTips}${"修改成功"}")
            }
            // This redraws from the local bean that was just sent, not from a new fetch.
            requestUserInfoSuccess(userInfoBean)
            if (isSendEvent) {
                EventBus.getDefault().post(UpdateUserInfoEvent())
            }
        } else {
            showToast(this, commonBean?.message)
        }
    }

    /**
     * Called after the picked avatar has been uploaded. The returned URL becomes headPic, and the
     * update uses the defaults: an event is sent and a toast is shown with the "头像" prefix.
     */
    override fun requestUploadSuccess(imgUrl: String) {
        userInfoBean?.headPic = imgUrl
        requestUpdateUserInfo(userInfoBean, preTips = "头像")
    }

    /**
     * Opens account selection only when companyNum parses to a number above zero, for example "2".
     * A null value, or "0", shows the no-other-account toast instead. The request code 1 is
     * handled in onActivityResult.
     */
    override fun requestCheckLoginSuccess(checkLoginBean: CheckLoginBean?) {
        val numsStr = checkLoginBean?.companyNum
        val nums = numsStr?.toInt()
        if (nums != null && nums > 0) {
            val intent = Intent(this, SelectAccountActivity::class.java)
            startActivityForResult(intent, 1)
        } else {
            showToast(this, "您没有其他账户可以选择")
        }
    }

    /**
     * Matches the clicked view by equality against each looked-up view in turn. A null view falls
     * into the empty first branch and does nothing.
     */
    override fun onClick(view: View?) {
        when (view) {
            null -> {
            }
            findViewById<SettingItemView>(R.id.sivAvatar) -> {
                clickAvatar()
            }
            findViewById<SettingItemView>(R.id.sivName) -> {
                clickName()
            }
            findViewById<SettingItemView>(R.id.sivGender) -> {
                clickGender()
            }
            findViewById<SettingItemView>(R.id.sivModifyMobile) -> {
                clickModifyMobile()
            }
            findViewById<SettingItemView>(R.id.sivAccountSelect) -> {
                // Checks the other logins for the stored mobile and user id. The answer arrives in
                // requestCheckLoginSuccess.
                mPresenter?.requestCheckLogin(
                    AMSPUtils.getString(this, "am_mobile"),
                    getUserId(this)
                )
            }
            findViewById<SettingItemView>(R.id.sivPrivateProtocol) -> {
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("from", "user_private")
                intent.putExtra("title", resources.getString(R.string.private_protocol))
                startActivity(intent)
            }

            findViewById<SettingItemView>(R.id.sivUserProtocol) -> {
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("from", "user_protocol")
                intent.putExtra("title", resources.getString(R.string.user_protocol))
                startActivity(intent)
            }
            // Clears Glide's disk cache, then shows a fixed "0.00M" label rather than measuring
            // the cache again.
            findViewById<SettingItemView>(R.id.sivClearCache) -> {
                GlideCacheUtils.clearImageDiskCache(this)
                showToast(this, "缓存清理成功")
                findViewById<SettingItemView>(R.id.sivClearCache).setTextValue("0.00M")
            }
            findViewById<SettingItemView>(R.id.sivVersionInfo) -> {
                startActivity(Intent(this, VersionInfoActivity::class.java))
            }
            findViewById<AppCompatTextView>(R.id.tvLogout) -> {
                LogoutDialog().show(supportFragmentManager)
            }
        }
    }

    /**
     * Passes the current name to the edit screen. The result returns under 0X102, the same value
     * as the 0x102 branch in onActivityResult.
     */
    private fun clickName() {
        val intent = Intent(this, ModifyNameActivity::class.java)
        intent.putExtra("name", userInfoBean?.name)
        startActivityForResult(intent, 0X102)
    }

    /**
     * The chosen label ("男" or "女") is stored as the gender and sent straight to the presenter.
     * This skips the isFirstLoad guard, and no update event is sent.
     */
    private fun clickGender() {
        BottomSelectDialog(listOf(
            BottomSelectDialogBean(ITEM_GENDER_MALE, "男"),
            BottomSelectDialogBean(ITEM_GENDER_FEMALE, "女")
        ), object : BaseDialog.OnItemClickListener {
            override fun onItemClick(bean: BottomSelectDialogBean?) {
                userInfoBean?.gender = bean?.name
                mPresenter?.requestUpdateUserInfo(getUserId(this@SettingActivity), userInfoBean, false, preTips = "性别")
            }
        }).show(supportFragmentManager)
    }

    /**
     * Started without a result code. The new number comes back through ModifyMobileEvent, which
     * fetches the info again.
     */
    private fun clickModifyMobile() {
        val intent = Intent(this, ModifyMobileActivityOne::class.java)
        intent.putExtra("mobile", userInfoBean?.mobile)
        startActivity(intent)
    }

    /**
     * Both the camera and the gallery are expected to return through REQUEST_CODE_SELECT_IMAGE.
     * Any other or null item falls back to the gallery.
     */
    private fun clickAvatar() {
        BottomSelectDialog(listOf(
            BottomSelectDialogBean(ITEM_TAKE_PHOTO, resources.getString(R.string.take_photo)),
            BottomSelectDialogBean(ITEM_FROM_PHOTO_ALBUM, resources.getString(R.string.from_photo_album))
        ), object : BaseDialog.OnItemClickListener {
            override fun onItemClick(bean: BottomSelectDialogBean?) {
                when (bean?.dialogItem) {
                    ITEM_TAKE_PHOTO -> {
                        selectImageFromCamera()
                    }
                    ITEM_FROM_PHOTO_ALBUM -> {
                        selectImageFromGallery()
                    }
                    else -> {
                        selectImageFromGallery()
                    }
                }
            }
        }).show(supportFragmentManager)
    }

    /**
     * Only RESULT_OK results are handled. A cancelled or failed result leaves everything
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    //切换账户
                    1 -> {
                        // The selected account's login data is copied into preferences, replacing
                        // the previous mobile, user id, token and company code.
                        val mobile = data?.getStringExtra("am_mobile")
                        val userId = data?.getStringExtra("am_user_id")
                        val companyCode = data?.getStringExtra("am_company_code")
                        val token = data?.getStringExtra("am_login_token")
                        AMSPUtils.setString(this, "am_mobile", mobile)
                        AMSPUtils.setString(this, "am_user_id", userId)
                        AMSPUtils.setString(this, "am_login_token", token)
                        AMSPUtils.setString(this, "am_company_code", companyCode)
                        // The true flag is passed to UpdateUserInfoEvent for subscribers
                        // elsewhere. After the preferences are written, the user info is fetched
                        // again below.
                        EventBus.getDefault().post(UpdateUserInfoEvent(true))
                        showToast(this, "登录成功")
                        // The push account is bound again inside the unbind callback, so binding
                        // always comes after unbinding; a failed unbind still binds the new account.
                        unbindAliAccount(isNeedBind = true)
                        mPresenter?.requestUserInfo(getUserId(this))
                    }
                    // Only the first picked photo is used. Its local path is shown at once as a
                    // preview, then uploaded, and requestUploadSuccess saves the resulting URL.
                    REQUEST_CODE_SELECT_IMAGE -> {
                        if (data != null) {
                            val photos = data.getParcelableArrayListExtra<Photo>("keyOfEasyPhotosResult")!!

                            if (photos.isNotEmpty()) {
                                val photo = photos[0]
                                findViewById<SettingItemView>(R.id.sivAvatar)?.setImageValue(photo.path)
                                mPresenter?.requestUpload(photo.path)
                            }
                        }
                    }
                    // Reads the "name" extra in any type and stores it as text; a missing key
                    // stores null. The update then goes through the isFirstLoad guard.
                    0x102 -> {
                        data?.extras?.let {
                            val name = it["name"]
                            userInfoBean?.name = name?.toString()
                            // Here the toast is on, and the update event is sent too, because
                            // isSendEvent keeps its default (true).
                            requestUpdateUserInfo(userInfoBean, isShowToast = true, preTips = "姓名")
                        }
                    }
                }
            }
        }
    }

    /**
     * Unbinds the current push account. Because both callbacks act the same way, the follow-up
     * steps run after the service answers, whether it succeeds or fails.
     */
    private fun unbindAliAccount(isNeedBind: Boolean, isFinish: Boolean = false) {
        PushServiceFactory.getCloudPushService().unbindAccount(object : CommonCallback {
            override fun onSuccess(response: String?) {
                if (isNeedBind) bindAliAccount()
                if (isFinish) finish()
            }

            override fun onFailed(errorCode: String?, errorMessage: String?) {
                // The logout or switch has already happened: binding the new account replaces the
                // old one on the device, and the page still closes.
                if (isNeedBind) bindAliAccount()
                if (isFinish) finish()
            }

        })
    }

    /**
     * Binds the push service to the user id read when this runs, which for account switching is
     * after the new id has been stored. The result is only logged.
     */
    private fun bindAliAccount() {
        PushServiceFactory.getCloudPushService().bindAccount(getUserId(this), object : CommonCallback {
            override fun onSuccess(response: String?) {
                LogUtils.debugInfo("绑定账号成功")
            }

            override fun onFailed(errorCode: String?, errorMessage: String?) {
                LogUtils.debugInfo("绑定账号失败---->$errorCode ---->$errorMessage")
            }

        })
    }

    /**
     * Registers this page with EventBus so the two subscribers below receive events.
     */
    override fun useEventBus() = true

    /**
     * Fetches the user info again after the mobile number changes elsewhere. The switches keep
     * their state, because isFirstLoad is already false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveModifyMobileEvent(event: ModifyMobileEvent) {
        mPresenter?.requestUserInfo(getUserId(this))

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveLogoutEvent(event: LogoutEvent) {
        // The page finishes once unbinding has answered.
        unbindAliAccount(isNeedBind = false, isFinish = true)
    }
}
