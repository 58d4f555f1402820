/*
 * Lists admin contacts for the signed-in user and opens a hotline dialog for the tapped contact.
 * initView sets up the RecyclerView and then asks the presenter for data using the stored user id.
 * The presenter answers through requestSuperAdmin, which appends the returned entries to the list
 * the adapter was built on.
 */
package cn.zalsafen.alrinor.alrinor_manager.me.activity

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.base.AMBaseMvpActivity
import cn.zalsafen.alrinor.alrinor_manager.me.adapter.SuperAdminAdapter
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.SuperAdminContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.SuperAdminBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.SuperAdminDetailsBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.presenter.SuperAdminPresenter
import cn.zalsafen.alrinor.alrinor_manager.widgets.HotLineDialog
import kotlinx.android.synthetic.main.activity_super_admin.*
import unnamed.getUserId

class SuperAdminActivity : AMBaseMvpActivity<SuperAdminContract.View, SuperAdminContract.Presenter>(), SuperAdminContract.View{
    /**
     * The adapter and the click handler share this one list instance, so an index into list
     * matches an adapter position; both delegates are lazy, so declaring the adapter above the
     * list still works.
     */
    private val superAdminAdapter by lazy { SuperAdminAdapter(list) }
    private val list by lazy { mutableListOf<SuperAdminDetailsBean>() }
    override fun createPresenter(): SuperAdminContract.Presenter = SuperAdminPresenter()

    override fun getLayoutId(): Int = R.layout.activity_super_admin

    override fun initView() {
        super.initView()
        setStatusBarLightMode(true)
        rcvContentView?.apply {
            setHasFixedSize(true)
            Log.d("1111","convert: 2222")
            layoutManager = LinearLayoutManager(this@SuperAdminActivity)
            adapter = superAdminAdapter
        }
        superAdminAdapter?.setOnItemClickListener { adapter, view, position ->
            Log.d("1111","convert: 5555")
            // The username of the tapped entry is what the hotline dialog receives.
            HotLineDialog(list[position].username).show(supportFragmentManager)
        }
        // The request is sent only after the adapter is attached, so the reply always has
        // somewhere to show its rows.
        mPresenter?.requestSuperAdmin(getUserId(this))
    }

    override fun requestSuperAdmin(bean: SuperAdminBean?) {
        Log.d("1111","convert: 44444")
        bean?.let {
            Log.d("1111","convert:3333")
            superAdminAdapter?.run {
                // Entries are appended to the existing list, and the same list is then handed back
                // to the adapter so it redraws with the new rows.
                list.addAll(it.adminUserInfoList)
                setNewData(list)
            }
        }
    }
}
