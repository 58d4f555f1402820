/*
 * Runs the app's main screen: a bottom navigation bar whose selected item swaps one of six tab
 * fragments inside a single container, plus the startup work around it. initView reads intent
 * extras and a stored default-open record to pick the first tab, shows it, binds the push account,
 * asks the presenter for a version check and raises the consent and notification-permission
 * dialogs. The presenter answers through requestCheckVersionSuccess and requestUserInfoSuccess;
 * the second is requested from onResume and can switch to the seat-notice tab. mIndex, clickNav
 * and the cached fragment fields are shared state that showFragment and hideFragments read and
 * update inside one transaction.
 */
package cn.zalsafen.alrinor.alrinor_manager

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentTransaction

import cn.zalsafen.alrinor.alrinor_manager.base.AMBaseMvpActivity
import cn.zalsafen.alrinor.alrinor_manager.data.fragment.DataFragment
import cn.zalsafen.alrinor.alrinor_manager.growth.fragment.GrowthFragment
import cn.zalsafen.alrinor.alrinor_manager.growth.fragment.NotificationFragment
import cn.zalsafen.alrinor.alrinor_manager.me.fragment.MeFragment
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.MainContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CheckVersionBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.DefaultOpenBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.UserInfoBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.presenter.MainPresenter
import cn.zalsafen.alrinor.alrinor_manager.news.fragment.NewsFragment
import cn.zalsafen.alrinor.alrinor_manager.utils.AMSPUtils
import cn.zalsafen.alrinor.alrinor_manager.utils.DownloadUtil
import cn.zalsafen.alrinor.alrinor_manager.widgets.NoticePermissionDialog
import cn.zalsafen.alrinor.alrinor_manager.widgets.NoticePrivateDialog
import cn.zalsafen.alrinor.alrinor_manager.widgets.VersionInfoDialog
import cn.zalsafen.alrinor.alrinor_manager.work.fragment.WorkPlatformFragment
import cn.zalsafen.alrinor.core.base.BaseApplication
import cn.zalsafen.alrinor.core.utils.DateUtils
import cn.zalsafen.alrinor.core.utils.LogUtils
import cn.zalsafen.alrinor.share.ShareUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.blankj.utilcode.util.GsonUtils
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomnavigation.LabelVisibilityMode
import com.jaeger.library.StatusBarUtil
import com.umeng.analytics.MobclickAgent

import kotlinx.android.synthetic.main.activity_am_main.*

import unnamed.getUserId

/**
 * Describe: app主界面
 */
@Route(path = "/alrinor_manager/main/activity/AMMainActivity")
class AMMainActivity : AMBaseMvpActivity<MainContract.View, MainContract.Presenter>(), MainContract.View {

    /**
     * Current tab index and the matching menu item id; they start on the work tab and initView may
     * override both before the first showFragment.
     */
    private var mIndex = FRAGMENT_WORK
    private var clickNav = R.id.nav_work

    //fragment
    private var mNewsFragment: NewsFragment? = null
    /**
     * Each field caches its fragment once it has been added, so returning to a tab shows the
     * existing instance; null means the tab has not been opened yet.
     */
    private var mGrowthFragment: GrowthFragment? = null
    private var mNotificationFragment: NotificationFragment? = null
    private var mWorkFragment: WorkPlatformFragment? = null
    private var mMeFragment: MeFragment? = null
    private var mDataFragment: DataFragment? = null

    /**
     * 新人落座通知信息
     **/
    private var mSeatNoticeProductId: String? = null
    private var mSeatNoticeTargetUrl: String? = null

    /**
     * 存放商户&门店信息,供H5调用
     **/
    private var mCompanyCode: String? = null
    /**
     * Filled only from the "shop_id" extra and passed on to NotificationFragment;
     * requestUserInfoSuccess does not change it.
     */
    private var mStoreId: String? = null

    private var isLoadNotification = false;


    override fun createPresenter(): MainContract.Presenter {
        return MainPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_am_main
    }

    override fun initView() {
        Log.d("AAAAAAA","打开通知内容AAAA--->")
        super.initView()
        // Outside the isAM() case, the login token, user id and company code come in as intent
        // extras and are written to preferences before anything else here runs.
        if (!isAM()){
            initData()
        }
        // Absent extras become empty strings, so the later isNullOrEmpty checks treat a missing
        // extra and an empty one the same way.
        mSeatNoticeProductId = intent.getStringExtra("product_id") ?: ""
        mSeatNoticeTargetUrl = intent.getStringExtra("target_url") ?: ""
        mCompanyCode = intent.getStringExtra("company_id") ?: ""
        mStoreId = intent.getStringExtra("shop_id") ?: ""
        Log.d("TAG", "initView:mStoreId $mStoreId");
        Log.d("TAG", "initView:mCompanyCode $mCompanyCode");
        Log.d("TAG", "initView:mStoreId $mSeatNoticeTargetUrl");
        Log.d("TAG", "initView:mStoreId $mSeatNoticeProductId");
        bottomNavigationView.labelVisibilityMode = LabelVisibilityMode.LABEL_VISIBILITY_LABELED
        bottomNavigationView.itemIconTintList = null
        bottomNavigationView.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener)
        // Reads a JSON default-open record from preferences. When it has a product with a name, a
        // user id equal to the current user's and a non-empty from, the product page opens at once
        // in WebViewActivity; if from is "data", the data tab also becomes the first tab.
        val entity = GsonUtils.fromJson(AMSPUtils.getString(this,"am_default_open"), DefaultOpenBean::class.java)
        entity?.product?.let {
            if (! entity.userId.isNullOrEmpty() && !entity.product?.productName.isNullOrEmpty()){
                if (! entity.from.isNullOrEmpty() && entity.userId.equals(getUserId(this))){
                    val intent=Intent(this, WebViewActivity::class.java)
                    intent.putExtra("from",entity.from)
                    intent.putExtra("bean",entity.product)
                    intent.putExtra("title",entity.product?.productName)
                    startActivity(intent)
                    when(entity.from?:""){
                        "data"->{
                            mIndex = FRAGMENT_DATA;
                            clickNav = R.id.nav_data;
                        }
                    }
                }
            }
        }
        // Only an intent carrying all three of target url, company id and shop id reveals the
        // seat-notice tab and makes it the first tab. Because this runs after the default-open
        // check, it overrides a "data" choice made there.
        if (!mSeatNoticeTargetUrl.isNullOrEmpty() && !mCompanyCode.isNullOrEmpty() && !mStoreId.isNullOrEmpty()) {
            LogUtils.debugInfo("打开通知内容BBBBB--->");
            bottomNavigationView.menu.findItem(R.id.nav_seated_notification).isVisible = true;
            mIndex = FRAGMENT_NOTIFICATION;
            clickNav = R.id.nav_seated_notification;
        }
        // The fragment is shown before the bar's selection is set, so the fragment and the
        // highlighted item both follow the same mIndex and clickNav. The version check's result
        // arrives later in requestCheckVersionSuccess.
        showFragment(mIndex)
        bottomNavigationView.selectedItemId = clickNav
        addRedDot()
        bindAccount()
        getMPresenter()?.requestCheckVersion(versionName)
        checkNoticePermission()
    }

    /**
     * 获取versionName
     */
    private val versionName by lazy {
        // Evaluated once, on first use, from the installed package's info; it is the version sent
        // with the update check.
        packageManager.getPackageInfo(packageName,0).versionName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.debugInfo("打开通知内容BBBBB--onCreate->");
    }

    override fun onResume() {
        super.onResume()
        // A logged-in user with no notice data from the intent triggers a user-info request, whose
        // success may reveal and open the seat-notice tab. With intent data the tab just stays
        // visible, and logged-out users never see it. The check uses "or", so a missing url or a
        // missing company code alone is enough to trigger the request.
        if (isLogin()) {
            if (mSeatNoticeTargetUrl.isNullOrEmpty() ||mCompanyCode.isNullOrEmpty()){
                getMPresenter()?.requestUserInfo(getUserId(this))
            }else{
                bottomNavigationView.menu.findItem(R.id.nav_seated_notification).isVisible = true;
            }
        } else {
            bottomNavigationView.menu.findItem(R.id.nav_seated_notification).isVisible = false;
        }
    }

    /**
     * 检查更新成功
     */
    override fun requestCheckVersionSuccess(checkVersionBean: CheckVersionBean?) {
        // A response without an id means there is no update to offer, so no dialog is shown.
        if (checkVersionBean?.id == null) return
        showUpdateDialog(checkVersionBean)
    }

    /**
     * 获取用户信息成功
     **/
    override fun requestUserInfoSuccess(userInfoBean: UserInfoBean?) {
        isLoadNotification = true;
        // The switch happens only when both the target url and the product id are non-empty. For
        // example, a url with an empty product id leaves the tab and fields unchanged. The company
        // code is copied even when it is null, and mStoreId keeps whatever value it already had.
        if (!userInfoBean?.seatNoticeTargetUrl.isNullOrEmpty() && !userInfoBean?.seatNoticeProductId.isNullOrEmpty()) {
            bottomNavigationView.menu.findItem(R.id.nav_seated_notification).isVisible = true;
            mSeatNoticeTargetUrl = userInfoBean?.seatNoticeTargetUrl;
            mSeatNoticeProductId = userInfoBean?.seatNoticeProductId;
            mCompanyCode = userInfoBean?.companyCode;
            mIndex = FRAGMENT_NOTIFICATION;
            clickNav = R.id.nav_seated_notification;
            showFragment(mIndex)
            bottomNavigationView.selectedItemId = clickNav
        }
    }

    /**
     * 检查更新
     */
    private fun showUpdateDialog(checkVersionBean: CheckVersionBean) {
        // The dialog hands back the chosen download url and version name, which DownloadUtil
        // receives together with this activity to show the download progress.
        VersionInfoDialog(checkVersionBean, object : VersionInfoDialog.OnUpdateClickListener {
            override fun onUpdateClick(url: String, versionName: String) {
                DownloadUtil.showProgressDialog(this@AMMainActivity, url, versionName)
            }
        }).show(supportFragmentManager)
    }

    /**
     * 绑定推送账号
     */
    private fun bindAccount() {
        LogUtils.debugInfo("绑定账号:${getUserId(this)}")
        // No push binding is attempted for an empty user id. Both callbacks only log, so a failed
        // bind leaves the screen unaffected.
        if (TextUtils.isEmpty(getUserId(this)))
            return
        PushServiceFactory.getCloudPushService().bindAccount(getUserId(this), object : CommonCallback {
            override fun onSuccess(response: String?) {
                LogUtils.debugInfo("绑定账号成功:${getUserId(this@AMMainActivity)}")
            }

            override fun onFailed(errorCode: String?, errorMessage: String?) {
                LogUtils.debugInfo("绑定账号失败---->${errorCode} ---->${errorMessage}")
            }

        })
    }

    /**
     * 解绑账号
     */
    private fun unbindAccount() {
        PushServiceFactory.getCloudPushService().unbindAccount(object : CommonCallback {
            override fun onSuccess(response: String?) {

            }

            override fun onFailed(errorCode: String?, errorMessage: String?) {

            }

        })
    }

    override fun setStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null)
    }

    /**
     * 初始化数据
     */
    private fun initData(){
        val loginToken = intent.getStringExtra("loginToken")
        val userId = intent.getStringExtra("userId")
        val companyCode = intent.getStringExtra("companyCode")
        // The values are written under fixed am_ keys exactly as the extras delivered them.
        AMSPUtils.setString(this,"am_login_token",loginToken)
        AMSPUtils.setString(this,"am_user_id",userId)
        AMSPUtils.setString(this,"am_company_code",companyCode)
    }

    private fun checkNoticePermission(){
        val notification = NotificationManagerCompat.from(this)
        val isNotificationEnabled = notification.areNotificationsEnabled()
        Log.e("MyMessageReceiver", "onNotification, title:$isNotificationEnabled ")
        // The consent dialog appears while the stored am_private flag reads false. Accepting
        // stores true and runs the application's checkPrivateInit, so the dialog stops appearing;
        // cancelling ends the whole process.
        if (AMSPUtils.getBoolean(this,"am_private")==false){
            NoticePrivateDialog(this,object : NoticePrivateDialog.OnClickListener{
                override fun onUserClick() {
                    val intent = Intent(this@AMMainActivity, WebViewActivity::class.java)
                    intent.putExtra("from","user_protocol")
                    intent.putExtra("title",resources.getString(R.string.user_protocol))
                    startActivity(intent)
                }

                override fun onPrivateClick() {
                    val intent = Intent(this@AMMainActivity, WebViewActivity::class.java)
                    intent.putExtra("from","user_private")
                    intent.putExtra("title",resources.getString(R.string.private_protocol))
                    startActivity(intent)
                }

                override fun onClick() {
                    AMSPUtils.setBoolean(this@AMMainActivity,"am_private",true)
                    (BaseApplication.getInstance()).checkPrivateInit()
                }

                override fun onCancel() {
                    System.exit(0)
                }
            }).show()
        }
        // This check is independent of the consent dialog, so both dialogs can open at once. When
        // notifications are disabled for the app, the dialog's button opens this package's system
        // details settings page, built from an action string and a package: Uri.
        if (!isNotificationEnabled){
            NoticePermissionDialog(this,object : NoticePermissionDialog.OnClickListener{
                override fun onClick() {
                    val intent = Intent()
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    intent.data = Uri.fromParts("package", packageName, null)
                    startActivity(intent)
                }
            }).show()
        }
    }

    fun setRedDotVisible(isVisible: Boolean) {
        // Looks the view up by id each time, so nothing happens when no clRedDot view is currently
        // in the hierarchy. GONE also frees the space the dot took up.
        findViewById<ConstraintLayout>(R.id.clRedDot)?.apply {
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    //增加小红点
    private fun addRedDot() {
        // Assumes the bar's first child is its menu view and takes that view's third item (index
        // 2), whichever entry the menu resource places there. Either cast throws if the view
        // structure is different.
        val bottomNavigationMenuView = bottomNavigationView.getChildAt(0) as BottomNavigationMenuView
        val bottomNavigationItemView = bottomNavigationMenuView.getChildAt(2) as BottomNavigationItemView
        val badge = LayoutInflater.from(this).inflate(R.layout.bottom_nav_red_dot,
            bottomNavigationItemView, false)
        bottomNavigationItemView.addView(badge)
    }

    /**
     * 显示fragment
     * @param position 显示第index个fragment
     */
    private fun showFragment(position: Int) {
        // Every cached fragment is hidden first, then only the requested one is shown or added, so
        // exactly one tab is visible once the transaction commits.
        mIndex = position
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        hideFragments(transaction)
        // A linked map keeps title, time and total in insertion order for the analytics event.
        // total is the title and the current date string joined by "-".
        val map = linkedMapOf<String, String>()
        when (position) {
            FRAGMENT_NEWS -> {
                map.put("title","资讯")
                // transaction.show returns a non-null transaction, so the elvis branch runs only
                // when the cached field is null; that branch creates the fragment, caches it and
                // adds it under its tag.
                mNewsFragment?.let {
                    transaction.show(it)
                }?: NewsFragment.getInstance().run {
                    mNewsFragment = this
                    transaction.add(R.id.container, this, "news")
                }
            }

            FRAGMENT_GROWTH -> {
                map.put("title","成长营")
                mGrowthFragment?.let {
                    transaction.show(it)
                }?: GrowthFragment.getInstance().run {
                    mGrowthFragment = this
                    transaction.add(R.id.container, this, "growth")
                }
            }

            FRAGMENT_WORK -> {
                map.put("title","工作台")
                mWorkFragment?.let {
                    transaction.show(it)
                }?: WorkPlatformFragment.getInstance().run {
                    mWorkFragment = this
                    transaction.add(R.id.container, this, "work")
                }
            }
            FRAGMENT_NOTIFICATION -> {
                map.put("title","落座通知")
                // Unlike the other tabs, this one is rebuilt whenever isOldNoticeFragment rejects
                // the current url and company code. The new instance is added under the same
                // "notification" tag, and the previous one stays in the container, already hidden
                // by hideFragments.
                if (mNotificationFragment == null) {
                    mNotificationFragment = NotificationFragment.getInstance(mSeatNoticeProductId, mSeatNoticeTargetUrl, mCompanyCode, mStoreId);
                    transaction.add(R.id.container, mNotificationFragment!!, "notification");
                } else {
                    if (mNotificationFragment!!.isOldNoticeFragment(mSeatNoticeTargetUrl, mCompanyCode)) {
                        transaction.show(mNotificationFragment!!);
                    } else {
                        mNotificationFragment = NotificationFragment.getInstance(mSeatNoticeProductId, mSeatNoticeTargetUrl, mCompanyCode, mStoreId);
                        transaction.add(R.id.container, mNotificationFragment!!, "notification")
                    }
                }
            }
            FRAGMENT_DATA -> {
                map.put("title","数据")
                mDataFragment?.let {
                    transaction.show(it)
                }?: DataFragment.getInstance().run {
                    mDataFragment = this
                    transaction.add(R.id.container, this, "data")
                }
            }
            FRAGMENT_ME -> {
                map.put("title","我的")
                mMeFragment?.let {
                    transaction.show(it)
                }?: MeFragment.instance.run {
                    mMeFragment = this
                    transaction.add(R.id.container, this, "me")
                }
            }
        }
        // Time, title and total are sent as a "menu_tab_click" event on every tab switch,
        // including the first one shown from initView and requestUserInfoSuccess.
        val time=DateUtils.getCurrDateString()
        map.put("time",time)
        map.put("total",map.get("title")+"-"+map.get("time"))
        MobclickAgent.onEventObject(applicationContext,"menu_tab_click",map)
        // commit schedules the hide, show and add steps to run together on the main thread rather
        // than applying them immediately.
        transaction.commit()
    }

    /**
     * fragment隐藏
     */
    private fun hideFragments(transaction: FragmentTransaction?) {
        mNewsFragment?.let {
            transaction?.hide(it)
        }
        mGrowthFragment?.let {
            transaction?.hide(it)
        }
        mNotificationFragment?.let {
            transaction?.hide(it);
        }
        mWorkFragment?.let {
            transaction?.hide(it)
        }
        mDataFragment?.let {
            transaction?.hide(it)
        }
        mMeFragment?.let {
            transaction?.hide(it)
        }
    }

    override fun onBackPressed() {
        // On the seat-notice tab, Back first goes to the embedded web page's back(). The activity
        // closes only when there is no web view or back() returns false because there is no page
        // history left.
        if (mIndex == FRAGMENT_NOTIFICATION) {
            if (mNotificationFragment?.getAgentWeb() == null) {
                super.onBackPressed();
            } else {
                if (!mNotificationFragment!!.getAgentWeb()!!.back()) {
                    super.onBackPressed();
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    //底部导航栏监听
    private val  onNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        when (item.itemId) {
            R.id.nav_news -> showFragment(FRAGMENT_NEWS)
            R.id.nav_seated_notification -> showFragment(FRAGMENT_NOTIFICATION)
            R.id.nav_work -> showFragment(FRAGMENT_WORK)
            R.id.nav_data -> showFragment(FRAGMENT_DATA)
            R.id.nav_me -> showFragment(FRAGMENT_ME)
            else -> return@OnNavigationItemSelectedListener false
        }
        true
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed to ShareUtils after the base class has handled it.
        ShareUtils.onActivityResult(this, requestCode, resultCode, data)
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * These values only need to differ from one another for showFragment and onBackPressed to tell
     * the tabs apart; they are not the positions of the items in the bar.
     */
    companion object {
        //页面position
        private const val FRAGMENT_NEWS = 1
        private const val FRAGMENT_GROWTH = 2
        private const val FRAGMENT_WORK = 3
        private const val FRAGMENT_DATA = 4
        private const val FRAGMENT_ME = 5
        private const val FRAGMENT_NOTIFICATION = 6;
    }


}
