/*
 * Shows a vertical list of solutions for one product type, taken from the "productType" intent
 * extra. In initView the list is attached to a lazily built SolutionAdapter, and then the
 * presenter is asked for the list with the current user id and that type. The presenter reports
 * back through requestSolutionProductListSuccess, which feeds the product info list into that same
 * adapter.
 */
package cn.zalsafen.alrinor.alrinor_manager.work.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.base.AMBaseMvpActivity
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.SolutionContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.SolutionProductBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.presenter.SolutionPresenter
import cn.zalsafen.alrinor.alrinor_manager.widgets.WhiteTitleBarView
import cn.zalsafen.alrinor.alrinor_manager.work.adapter.SolutionAdapter
import unnamed.getUserId

class SolutionActivity : AMBaseMvpActivity<SolutionContract.View, SolutionContract.Presenter>(), SolutionContract.View {

    /**
     * Built on first use; a missing extra becomes an empty string, the same fallback initView
     * sends to the presenter, so the adapter and the request agree on the type.
     */
    private val solutionAdapter: SolutionAdapter by lazy {
        SolutionAdapter(this@SolutionActivity, intent.getStringExtra("productType") ?: "")
    }

    override fun createPresenter(): SolutionContract.Presenter {

        return SolutionPresenter()
    }

    override fun getNeedOffsetView(): View? {

        return findViewById<WhiteTitleBarView>(R.id.wTitleBarView).offsetView
    }

    override fun getLayoutId(): Int {

        return R.layout.activity_solution
    }

    override fun initView() {
        super<AMBaseMvpActivity>.initView()
        setStatusBarLightMode(true)
        initRecyclerView()



        // Runs after initRecyclerView, so the adapter is already attached when results arrive; if
        // the presenter is null, no request is made.
        mPresenter?.requestSolutionProductList(getUserId(this), intent.getStringExtra("productType") ?: "")
    }

    private fun initRecyclerView(){
        findViewById<RecyclerView>(R.id.recyclerView)?.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@SolutionActivity)
            adapter = solutionAdapter
        }
    }

    override fun requestSolutionProductListSuccess(solutionProductBean: SolutionProductBean?) {
        // A null bean, or a null or empty list, leaves the adapter's current rows as they are.
        if (solutionProductBean != null){
            if (!solutionProductBean.productInfoList.isNullOrEmpty()){
                solutionAdapter.setNewData(solutionProductBean.productInfoList)
            }
        }


    }
}
