/*
 * Lists the accounts linked to the stored mobile number and logs in with the one the user taps,
 * returning its login details to the caller as the activity result. initView calls
 * requestCheckLogin with the saved "am_mobile" and user id. The response fills the adapter with
 * either several accounts or a single one. Tapping a row calls requestLogin with that row's
 * company code and mobile. requestLoginSuccess records an analytics event, puts user id, mobile,
 * company code and token into the result intent with RESULT_OK, and finishes.
 */
package cn.zalsafen.alrinor.alrinor_manager.me.activity

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.base.AMBaseMvpActivity
import cn.zalsafen.alrinor.alrinor_manager.me.adapter.SelectAccountAdapter
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.SelectAccountContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.AccountDetailBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CheckLoginBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.presenter.SelectAccountPresenter
import cn.zalsafen.alrinor.alrinor_manager.utils.AMSPUtils
import cn.zalsafen.alrinor.core.utils.DateUtils

import com.umeng.analytics.MobclickAgent

import java.util.LinkedHashMap

import unnamed.getUserId

/**
 *@描述      选择账号
 */
class SelectAccountActivity : AMBaseMvpActivity<SelectAccountContract.View, SelectAccountContract.Presenter>(), SelectAccountContract.View
{

    override fun createPresenter(): SelectAccountContract.Presenter = SelectAccountPresenter()

    override fun getLayoutId(): Int = R.layout.activity_select_account

    override fun getNeedOffsetView(): View? = findViewById<FrameLayout>(R.id.flBack)

    override fun initView()
    {
        super.initView()
        // The request is sent before the list is set up; because the adapter is lazy, whichever
        // code touches it first creates it, and both share that instance.
        mPresenter?.requestCheckLogin(AMSPUtils.getString(this, "am_mobile"), getUserId(this))
        initRecyclerView()
        initListener()
    }

    private val selectAccountAdapter: SelectAccountAdapter by lazy { SelectAccountAdapter(this) }

    private fun initRecyclerView()
    {

        findViewById<RecyclerView>(R.id.recyclerView).apply {

            // Row changes never resize the RecyclerView itself, which lets it skip layout passes.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@SelectAccountActivity)
            adapter = selectAccountAdapter

            selectAccountAdapter.setOnItemClickListener { adapter, view, position ->
                val accountDetailBean = selectAccountAdapter.data[position]
                mPresenter?.requestLogin(accountDetailBean.companyCode, accountDetailBean.mobile)
            }
        }
    }

    override fun requestLoginSuccess(accountDetailBean: AccountDetailBean?)
    {
        // LinkedHashMap keeps the keys in insertion order when the map is passed to the analytics
        // call.
        val map = LinkedHashMap<String, String>()
        map["time"] = DateUtils.getCurrDateString()
        // A null name turns into the text "null" through toString, not a missing entry.
        map["company"] = accountDetailBean?.companyName.toString()
        map["user"] = accountDetailBean?.userName.toString()

        // Example: company "A" and user "B" give "A-B", and "total" below becomes "A-B-" followed
        // by the time string.
        map["company-user"] = map["company"] + "-" + map["user"]


        map["total"] = map["company"] + "-" + map["user"] + "-" + map["time"]

        Log.d("===umeng====","====login=====")
        MobclickAgent.onEventObject(applicationContext, "login", map)

        // The caller receives these extras; any of them is null when the bean or its field is
        // null.
        val intent = Intent()
        intent.putExtra("am_user_id", accountDetailBean?.userId)
        intent.putExtra("am_mobile", accountDetailBean?.mobile)
        intent.putExtra("am_company_code", accountDetailBean?.companyCode)
        intent.putExtra("am_login_token", accountDetailBean?.loginToken)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun initListener()
    {
        findViewById<FrameLayout>(R.id.flBack).setOnClickListener {
            // Finishing without setResult gives the caller RESULT_CANCELED.
            finish()
        }
    }

    override fun requestCheckLoginSuccess(checkLoginBean: CheckLoginBean?)
    {
        // The full list is shown only when companyNum, converted with toInt, is above 1 and
        // accountDetails is non-empty. Otherwise detail is wrapped in a one-item list. For
        // example, companyNum 2 with three accounts shows three rows, while companyNum 1 shows one
        // row.
        if (checkLoginBean?.companyNum?.toInt()!! > 1 && checkLoginBean!!.accountDetails != null && !checkLoginBean.accountDetails!!.isEmpty()) {
            selectAccountAdapter.setNewData(checkLoginBean.accountDetails)
        } else {
            selectAccountAdapter.setNewData(listOf(checkLoginBean!!.detail))
        }
    }
}
