/*
 * Drives the profile tab: it shows the user's avatar, name and company, and opens sharing,
 * favorites, admin, feedback and settings screens. lazyLoad either fills the header with
 * logged-out placeholders or asks the presenter for user info, which comes back through the
 * requestUserInfoSuccess View callback. That callback caches the bean and binds it to the views.
 * The cached bean is read later when the invite share is built. The update, login and logout
 * EventBus handlers all re-run lazyLoad, so the header follows the session.
 */
package cn.zalsafen.alrinor.alrinor_manager.me.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.util.Log
import android.view.View

import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.base.AMBaseMvpFragment
import cn.zalsafen.alrinor.alrinor_manager.login.LoginSuccessEvent
import cn.zalsafen.alrinor.alrinor_manager.me.activity.AMCollectActivity
import cn.zalsafen.alrinor.alrinor_manager.me.activity.FeedbackAndHelpActivity
import cn.zalsafen.alrinor.alrinor_manager.me.activity.SettingActivity
import cn.zalsafen.alrinor.alrinor_manager.me.activity.SuperAdminActivity
import cn.zalsafen.alrinor.alrinor_manager.me.event.LogoutEvent
import cn.zalsafen.alrinor.alrinor_manager.me.event.UpdateUserInfoEvent
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.MeContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.UserInfoBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.presenter.MePresenter
import cn.zalsafen.alrinor.core.utils.DateUtils
import cn.zalsafen.alrinor.share.IShareChannelListener
import cn.zalsafen.alrinor.share.ShareBean
import cn.zalsafen.alrinor.share.SharePlatform
import cn.zalsafen.alrinor.share.ShareUtils
import cn.zalsafen.alrinor.widget.order.list.layout.StatusBarUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.umeng.analytics.MobclickAgent

import kotlinx.android.synthetic.main.fragment_me.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.getUserId

class MeFragment : AMBaseMvpFragment<MeContract.View, MeContract.Presenter>(), MeContract.View, View.OnClickListener {
    /**
     * Null until requestUserInfoSuccess runs, and null again if that callback receives null; the
     * invite share reads it for its title.
     */
    private var userInfoBean: UserInfoBean? = null

    companion object {
        /**
         * A getter, so every read builds a new MeFragment; it never returns a shared instance.
         */
        val instance: MeFragment get() = MeFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_me

    override fun createPresenter(): MeContract.Presenter = MePresenter()

    override fun initView(view: View) {
        super.initView(view)

        // Top padding equal to the status bar height keeps the share bar from sitting under the
        // status bar.
        flShare?.setPadding(0, StatusBarUtils.getStatusBarHeight(activity), 0, 0)

        flShare.setOnClickListener(this)
        mivInviteNewCoworker.setOnClickListener(this)
        mivFavorite.setOnClickListener(this)
        mivAdmin.setOnClickListener(this)
        mivSuggestion.setOnClickListener(this)
        mivSetting.setOnClickListener(this)
        clInfo.setOnClickListener(this)
    }

    override fun useEventBus(): Boolean = true

    override fun lazyLoad() {
        // Placeholders appear only when isAM() is true and the user is logged out; in every other
        // case user info is requested. This branch leaves userInfoBean unchanged.
        if (isAM() && !isLogin()) {
            civAvatar.setImageResource(R.mipmap.icon_default_avatar)
            tvName.text = resources.getString(R.string.please_click_login)
            ivCompany.setImageResource(R.mipmap.icon_coffee)
            tvCompanyName.text = resources.getString(R.string.no_login_tips)
        } else {
            ivCompany.setImageResource(R.mipmap.icon_am_company)
            // The reply arrives through requestUserInfoSuccess, not as a return value.
            mPresenter?.requestUserInfo(getUserId())
        }
    }

    /**
     * A null view or an unknown id matches no branch, so nothing happens.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Header sharing has no login check, unlike the invite, favorite, admin and settings
            // entries.
            R.id.flShare -> {
                val shareListener = object : IShareChannelListener {
                    override fun shareSuccess() {
                    }

                    // Records which channel was chosen. For channel C at time T, total becomes
                    // "<source>-C-T".
                    override fun shareChannelClick(channel: String) {
                        val map = mutableMapOf<String, String>()
                        map.put("time", DateUtils.getCurrDateString())
                        map.put("source", "我的")
                        map.put("channel", channel)
                        // Reads back the entries put above, so it must stay after them.
                        map.put("total", "${map["source"]}-${map["channel"]}-${map["time"]}")
                        Log.d("===umeng====", "====share_source_channel=====")
                        MobclickAgent.onEventObject(context, "share_source_channel", map)
                    }
                }
                // Offers seven platforms. The invite share below offers a subset of five.
                val shareUtil = ShareUtils.setSharePlatforms(
                        SharePlatform.PLATFORM_DING,
                        SharePlatform.PLATFORM_MOMENTS,
                        SharePlatform.PLATFORM_WX,
                        SharePlatform.PLATFORM_SINA,
                        SharePlatform.PLATFORM_QQ,
                        SharePlatform.PLATFORM_COPY_LINK,
                        SharePlatform.PLATFORM_SYSTEM
                ).setShareChannelListener(shareListener)
                // Fixed text and a download link. The arguments are positional, so their order
                // must match the ShareBean constructor.
                val shareBean = ShareBean("餐饮行业数字化办公，我推荐智慧管家",
                        "餐饮行业数字化办公，我推荐智慧管家",
                        "“智慧管家”是示例集团推出的一款餐饮全链路管理工具，旨在帮助餐饮管理人员用扁平化运营提升管理效率、用流程化管理降低经营风险。",
                        "餐饮行业数字化办公，我推荐智慧管家，邀请您免费申请试用【智慧管家】餐饮行业全链路管理工具https://a.app.qq.com/o/simple.jsp?pkgname=cn.alrinor.acewillmanager @示例号",
                        "", "https://a.app.qq.com/o/simple.jsp?pkgname=cn.alrinor.acewillmanager")
                // The !! throws if the fragment is no longer attached to an activity.
                shareUtil.showShare(activity!!, shareBean)
            }

            // Invites need a login in AM mode, because the link embeds getUserId().
            R.id.mivInviteNewCoworker -> {
                if (isAM() && !isLogin()) {
                    toLoginActivity()
                } else {
                    val shareListener = object : IShareChannelListener {
                        override fun shareSuccess() {
                        }

                        // Same analytics as the header share, but with a different source value,
                        // so the two entry points can be told apart.
                        override fun shareChannelClick(channel: String) {
                            val map = mutableMapOf<String, String>()
                            map.put("time", DateUtils.getCurrDateString())
                            map.put("source", "邀请新同事")
                            map.put("channel", channel)
                            map.put("total", "${map["source"]}-${map["channel"]}-${map["time"]}")
                            Log.d("===umeng====", "====share_source_channel=====")
                            MobclickAgent.onEventObject(context, "share_source_channel", map)
                        }
                    }
                    // Built fresh on every click, with its own listener.
                    val shareUtil = ShareUtils.setSharePlatforms(
                            SharePlatform.PLATFORM_DING,
                            SharePlatform.PLATFORM_WX,
                            SharePlatform.PLATFORM_QQ,
                            SharePlatform.PLATFORM_COPY_LINK,
                            SharePlatform.PLATFORM_SYSTEM
                    ).setShareChannelListener(shareListener)
                    // If user info hasn't loaded yet, empty text is passed for both format arguments.
                    val shareBean = ShareBean(
                            String.format(resources.getString(R.string.invite_title),
                                    userInfoBean?.name ?: "",
                                    userInfoBean?.companyName ?: ""),
                            "",
                            resources.getString(R.string.invite_content),
                            "",
                            "",
                            "https://oss.company.example/invite.html?userId=${getUserId()}"
                    )
                    // The !! throws if the fragment is detached.
                    shareUtil.showShare(activity!!, shareBean)
                }
            }

            // Favorites, admin and settings all share the same gate: go to login when isAM() is
            // true and the user is logged out, otherwise open the screen.
            R.id.mivFavorite -> {
                if (isAM() && !isLogin()) {
                    toLoginActivity()
                } else {
                    startActivity(Intent(context, AMCollectActivity::class.java))
                }
            }

            R.id.mivAdmin -> {
                if (isAM() && !isLogin()) {
                    toLoginActivity()
                } else {
                    startActivity(Intent(context, SuperAdminActivity::class.java))
                }
            }

            // Feedback opens without a login check. The page is passed through the "url" and
            // "title" extras, so the receiving activity must read those same keys.
            R.id.mivSuggestion -> {
                startActivity(Intent(context, FeedbackAndHelpActivity::class.java).apply {
                    putExtra("url", "https://oss.company.example/feedbackAndHelp.html")
                    putExtra("title", getString(R.string.feedback_help))
                })
            }

            R.id.mivSetting -> {
                if (isAM() && !isLogin()) {
                    toLoginActivity()
                } else {
                    startActivity(Intent(context, SettingActivity::class.java))
                }
            }
            // Clicking the info area only does something while logged out in AM mode; when logged
            // in it is a no-op.
            R.id.clInfo -> {
                if (isAM() && !isLogin()) {
                    toLoginActivity()
                }
            }
        }
    }

    /**
     * Caches the bean for later shares, then binds it to the header. The !! on context throws if
     * the fragment is detached.
     */
    @SuppressLint("SetTextI18n")
    override fun requestUserInfoSuccess(userInfoBean: UserInfoBean?) {
        this.userInfoBean = userInfoBean
        // The default avatar is the placeholder while loading and the fallback on error, so a null
        // or broken headPic still shows an image.
        Glide.with(context!!).load(userInfoBean?.headPic)
                .apply(RequestOptions.errorOf(R.mipmap.icon_default_avatar))
                .apply(RequestOptions.placeholderOf(R.mipmap.icon_default_avatar))
                .into(civAvatar)

        // A null bean or a null field sets null text, which clears the view.
        tvName.text = userInfoBean?.name
        tvCompanyName.text = userInfoBean?.companyName
    }

    /**
     * Ignores the event's isLoadProducts flag and simply reloads. Running on the main thread is
     * needed because lazyLoad touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUserInfo(event: UpdateUserInfoEvent) {
        lazyLoad()
    }

    /**
     * After login, lazyLoad takes the request branch and fetches fresh user info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(event: LoginSuccessEvent) {
        lazyLoad()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveLogoutEvent(event: LogoutEvent) {
        lazyLoad()
    }
}
