/*
 * Shows a data screen in one of two states: a not-logged-in panel with a solution product list, or
 * the logged-in content with user info and a data product list. lazyLoad picks the state and sends
 * requests to the presenter, and the presenter's ...Success callbacks fill the views and the two
 * adapters. Tapping the company row checks for other accounts and can open SelectAccountActivity.
 * Its result saves the chosen account, posts UpdateUserInfoEvent, rebinds push to the new user id
 * and reloads. EventBus events for login, logout and user-info updates come in on the main thread
 * and lead back into lazyLoad or presenter requests. Every view lookup goes through requireView,
 * so these callbacks need the fragment's view to exist.
 */
package cn.zalsafen.alrinor.alrinor_manager.data.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.zalsafen.alrinor.alrinor_manager.NewWebViewActivity
import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.WebViewActivity
import cn.zalsafen.alrinor.alrinor_manager.base.AMBaseMvpFragment
import cn.zalsafen.alrinor.alrinor_manager.data.adapter.DataAdapter
import cn.zalsafen.alrinor.alrinor_manager.login.ApplyTrialActivity
import cn.zalsafen.alrinor.alrinor_manager.login.LoginActivity
import cn.zalsafen.alrinor.alrinor_manager.login.LoginSuccessEvent
import cn.zalsafen.alrinor.alrinor_manager.me.activity.SelectAccountActivity
import cn.zalsafen.alrinor.alrinor_manager.me.event.LogoutEvent
import cn.zalsafen.alrinor.alrinor_manager.me.event.UpdateUserInfoEvent
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.DataContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CheckLoginBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.SolutionProductBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.UserInfoBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.UserProductsBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.presenter.DataPresenter
import cn.zalsafen.alrinor.alrinor_manager.utils.AMSPUtils
import cn.zalsafen.alrinor.alrinor_manager.widgets.BlueTitleBarView
import cn.zalsafen.alrinor.alrinor_manager.work.activity.SolutionActivity
import cn.zalsafen.alrinor.alrinor_manager.work.adapter.SolutionAdapter
import cn.zalsafen.alrinor.core.utils.DateUtils
import cn.zalsafen.alrinor.core.utils.DeviceUtils
import cn.zalsafen.alrinor.core.utils.LogUtils
import cn.zalsafen.alrinor.widget.order.list.layout.StatusBarUtils

import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.umeng.analytics.MobclickAgent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.getUserId
import unnamed.showToast

/**
 * Acts as the View half of DataContract. The presenter from createPresenter answers each
 * request... call through the matching ...Success method below.
 */
class DataFragment : AMBaseMvpFragment<DataContract.View, DataContract.Presenter>(), DataContract.View {

    companion object {

        fun getInstance(): DataFragment {
            return DataFragment()
        }
    }

    /**
     * Built lazily on first use, which is initRecyclerView, so the fragment must already be
     * attached there or context!! throws.
     */
    private val dataAdapter by lazy { DataAdapter(context!!) }
    /**
     * The "2" passed here is the same value sent as the productType extra when the solution image
     * is tapped.
     */
    private val solutionAdapter by lazy { SolutionAdapter(requireContext(), "2") }

    override fun createPresenter(): DataContract.Presenter {
        return DataPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_data
    }

    override fun initView(view: View) {
        super.initView(view)

        // Pads the top bar by the status bar height. The title bar's offset view gets the same
        // height plus 12dp above, and 12dp below.
        requireView().findViewById<ConstraintLayout>(R.id.clTop)?.setPadding(0, StatusBarUtils.getStatusBarHeight(activity), 0, 0)
        val blueTitleBarView = requireView().findViewById<BlueTitleBarView>(R.id.blueTitleBar)
        blueTitleBarView?.offsetView?.setPadding(0, StatusBarUtils.getStatusBarHeight(activity) + DeviceUtils.dip2px(requireContext(), 12f), 0, DeviceUtils.dip2px(requireContext(), 12f))

        //切换账号
        requireView().findViewById<ConstraintLayout>(R.id.clCompany).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Sends the stored mobile and the current user id. The answer arrives in
                // requestCheckLoginSuccess, which decides whether the selector opens.
                mPresenter?.requestCheckLogin(AMSPUtils.getString(requireContext(), "am_mobile"), getUserId())
            }
        })

        requireView().findViewById<TextView>(R.id.tv_apply_trial).setOnClickListener {
            startActivity(Intent(requireContext(), ApplyTrialActivity::class.java))
        }

        requireView().findViewById<TextView>(R.id.tv_login).setOnClickListener {
            startActivity(Intent(requireContext(), LoginActivity::class.java))
        }

        requireView().findViewById<AppCompatImageView>(R.id.img_solution).setOnClickListener {
            val intent = Intent(requireContext(), SolutionActivity::class.java)
            intent.putExtra("productType", "2")
            startActivity(intent)
        }

        initRecyclerView()
    }

    override fun visibleToUser() {
        super.visibleToUser()

        // Runs again every time the fragment becomes visible, so the login state and lists are
        // rechecked after returning from another screen.
        lazyLoad()
    }

    private fun initRecyclerView() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.setHasFixedSize(true)
        // Turns off the list's own vertical scrolling, so the rows never scroll inside this
        // RecyclerView.
        recyclerView.layoutManager = object : LinearLayoutManager(recyclerView.context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        dataAdapter.setOnItemClickListener { adapter, view, position ->
            val productBean = dataAdapter.data[position]


            // Fills the analytics map in order. For example, product name "A" and time string T
            // give total "A-T".
            var hashMap = LinkedHashMap<String, String>()
            hashMap["productName"] = productBean.productName.toString()//商品名称
            hashMap["time"] = DateUtils.getCurrDateString()
            hashMap["total"] = hashMap["productName"] + "-" + hashMap["time"]//需要统计的内容
            Log.d("===umeng====","====data_app_click=====")
            MobclickAgent.onEventObject(recyclerView.context,"data_app_click",hashMap)
            // A webviewType of 1 opens NewWebViewActivity, and any other value opens
            // WebViewActivity. Both get the same bean, "from" and title extras.
            if (productBean.webviewType==1){
                val intent = Intent(recyclerView.context, NewWebViewActivity::class.java)
                intent.putExtra("bean", productBean)
                intent.putExtra("from", "data")
                intent.putExtra("title", productBean.productName)
                startActivity(intent)
            }else{
                val intent = Intent(recyclerView.context, WebViewActivity::class.java)
                intent.putExtra("bean", productBean)
                intent.putExtra("from", "data")
                intent.putExtra("title", productBean.productName)
                startActivity(intent)
            }
        }
        recyclerView.adapter = dataAdapter

        val rvFeature = requireView().findViewById<RecyclerView>(R.id.rv_feature)
        rvFeature.setHasFixedSize(true)
        // Unlike the data list, this list keeps the default scrolling layout manager.
        rvFeature.layoutManager = LinearLayoutManager(rvFeature.context)
        rvFeature.adapter = solutionAdapter
    }

    override fun lazyLoad() {

        // Only when isAM() holds and isLogin() does not is the no-login panel shown. In that case
        // only the solution list is requested. Every other case requests both user info and data
        // products.
        if (isAM() && !isLogin()) {
            requireView().findViewById<ConstraintLayout>(R.id.clNoLogin).visibility = View.VISIBLE
            requireView().findViewById<NestedScrollView>(R.id.svContent).visibility = View.GONE
            mPresenter?.requestSolutionProductList(getUserId())
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.clNoLogin).visibility = View.GONE
            requireView().findViewById<NestedScrollView>(R.id.svContent).visibility = View.VISIBLE
            mPresenter?.requestUserInfo(getUserId())
            mPresenter?.requestDataProducts(getUserId())
        }
    }

    @SuppressLint("SetTextI18n")
    override fun requestUserInfoSuccess(userInfoBean: UserInfoBean?) {

        // A null bean leaves the greeting and company name showing whatever they had before.
        if (userInfoBean != null) {
            requireView().findViewById<AppCompatTextView>(R.id.tvUserName).text = "您好，${userInfoBean.name}"
            requireView().findViewById<AppCompatTextView>(R.id.tvCompanyName).text = userInfoBean.companyName.toString()
        }

    }

    override fun requestDataProductsSuccess(userProductsBean: UserProductsBean?) {

        if (userProductsBean != null) {
            // A null or empty list is still handed to setNewData, which clears the old rows, and
            // the empty card is shown. A non-empty list hides the card and replaces the rows.
            if (userProductsBean.dataReportList == null || userProductsBean.dataReportList.isEmpty()) {
                dataAdapter.setNewData(userProductsBean.dataReportList)
                requireView().findViewById<CardView>(R.id.cvEmptyView).visibility = View.VISIBLE
            } else {
                requireView().findViewById<CardView>(R.id.cvEmptyView).visibility = View.GONE
                dataAdapter.replaceData(userProductsBean.dataReportList)
            }
        }

    }

    override fun requestSolutionProductListSuccess(solutionProductBean: SolutionProductBean?) {
        if (solutionProductBean != null) {
            // Only a non-empty list replaces the solution rows. A null bean or an empty list keeps
            // the previous rows.
            if (solutionProductBean.productInfoList != null && solutionProductBean.productInfoList.isNotEmpty()) {
                solutionAdapter.setNewData(solutionProductBean.productInfoList)
            }
        }
    }


    override fun requestCheckLoginSuccess(checkLoginBean: CheckLoginBean?) {

        // A null bean or a null companyNum gives null and shows the toast. For example, "0" shows
        // the toast, and "2" opens the selector.
        val companyNum = checkLoginBean?.companyNum?.toInt()
        if (companyNum != null && companyNum > 0) {
            // Request code 1 is the one case that onActivityResult handles.
            startActivityForResult(Intent(requireContext(), SelectAccountActivity::class.java), 1)  //开启新的activity
        } else {
            showToast("您没有其他账户可以选择")
        }
    }

    override fun requestApplyTrialSuccess(commonBean: CommonBean?) {
        // A status of "0" counts as success. Any other status shows the server's message, which
        // may be null.
        if (commonBean?.status == "0") {
            showToast("申请成功，我们会尽快联系您")
        } else {
            showToast(commonBean?.message)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and any other request code are ignored, which leaves the saved account
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    val mobile = data?.getStringExtra("am_mobile")
                    val userId = data?.getStringExtra("am_user_id")
                    val companyCode = data?.getStringExtra("am_company_code")
                    val loginToken = data?.getStringExtra("am_login_token")

                    val context = requireContext()
                    // All four account values are persisted before the event, the push rebind and
                    // the reload below, so they run after the switch is stored.
                    AMSPUtils.setString(context, "am_mobile", mobile)
                    AMSPUtils.setString(context, "am_user_id", userId)
                    AMSPUtils.setString(context, "am_login_token", loginToken)
                    AMSPUtils.setString(context, "am_company_code", companyCode)
                    // If this fragment is registered, its own updateUserInfo also receives this
                    // event. With true it requests user info and products, on top of the requests
                    // lazyLoad makes below.
                    EventBus.getDefault().post(UpdateUserInfoEvent(true))
                    showToast("登录成功")

                    // Push is rebound to the new user once the unbind has answered, even if it
                    // failed: binding the new account replaces the old one.
                    unbindAliAccount(true)
                    lazyLoad()
                }
            }

        }
    }

//-------------------------通知-----------------------------

    private fun unbindAliAccount(isNeedBind: Boolean, isFinish: Boolean = false) {
        //解绑阿里云推送账号
        PushServiceFactory.getCloudPushService().unbindAccount(object : CommonCallback {
            override fun onFailed(errorCode: String?, errorMessage: String?) {
                // When isNeedBind is false the callback does nothing, so the device ends up with
                // no bound account.
                if (isNeedBind) {
                    bindAliAccount()
                }
            }

            override fun onSuccess(response: String?) {
                if (isNeedBind) {
                    bindAliAccount()
                }
            }
        })
    }

    /**
     * Reads getUserId() at the time the unbind answers, not when the switch began. Success and
     * failure are only logged, and there is no retry.
     */
    private fun bindAliAccount() {

        //绑定阿里云推送账号
        PushServiceFactory.getCloudPushService().bindAccount(getUserId(), object : CommonCallback {
            override fun onSuccess(response: String?) {
                LogUtils.debugInfo("绑定账号成功")
            }

            override fun onFailed(errorCode: String?, errorMessage: String?) {
                LogUtils.debugInfo("绑定账号失败---->$errorCode ---->$errorMessage")
            }
        })
    }

//    -----------------event-------------------------- 更新用户信息

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUserInfo(event: UpdateUserInfoEvent) {
        // User info is always refreshed. Products are requested only when the event carries
        // isLoadProducts.
        mPresenter?.requestUserInfo(getUserId())
        if (event.isLoadProducts) {
            mPresenter?.requestDataProducts(getUserId())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(event: LoginSuccessEvent) {
        // Re-running lazyLoad switches the screen from the no-login panel to the logged-in
        // content.
        lazyLoad()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveLogoutEvent(event: LogoutEvent) {
        // After logout, lazyLoad chooses the state again, which shows the no-login panel when
        // isAM() holds.
        lazyLoad()
    }

    override fun useEventBus(): Boolean {
        return true
    }

}
