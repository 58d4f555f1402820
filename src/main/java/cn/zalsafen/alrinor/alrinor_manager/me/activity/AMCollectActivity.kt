/*
 * Shows a paged list of the user's collected news items and opens a tapped item in
 * WebViewActivity. Pull-to-refresh sets pageIndex to 1 and load-more increments it; both then call
 * requestCollectList, which hands the user id and page to the presenter. The presenter's reply
 * arrives in requestCollectListSuccess, which replaces the adapter data for page 1 and appends it
 * for later pages. A CollectEvent posted on EventBus also reloads the list from page 1.
 */
package cn.zalsafen.alrinor.alrinor_manager.me.activity

import android.content.Intent
import android.view.View
import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.WebViewActivity
import cn.zalsafen.alrinor.alrinor_manager.base.AMBaseMvpActivity
import cn.zalsafen.alrinor.alrinor_manager.me.adapter.CollectAdapter
import cn.zalsafen.alrinor.alrinor_manager.me.event.CollectEvent
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.CollectContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CollectBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.NewsInfoBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.presenter.CollectPresenter
import cn.zalsafen.alrinor.alrinor_manager.widgets.MultipleRefreshRecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import kotlinx.android.synthetic.main.activity_am_collect.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.getUserId

class AMCollectActivity : AMBaseMvpActivity<CollectContract.View, CollectContract.Presenter>(), CollectContract.View {

    /**
     * Only the starting list handed to the adapter; later reads and writes go through
     * collectAdapter.data.
     */
    private val collectList: List<NewsInfoBean> = ArrayList()
    private val collectAdapter: CollectAdapter by lazy {
        CollectAdapter(this, collectList)
    }
    /**
     * Page sent with the next request. It is changed before each request, so the success handler
     * reads the page that was just asked for.
     */
    var pageIndex = 1
    override fun getLayoutId(): Int {
        return R.layout.activity_am_collect
    }

    override fun getNeedOffsetView(): View? {
        return wTitleBarView?.offsetView
    }

    override fun createPresenter(): CollectContract.Presenter {
        return CollectPresenter()
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        setStatusBarLightMode(true)
        mRecyclerView?.apply {

            setAdapter(collectAdapter)
            // 下拉刷新从第一页重新请求，上拉加载请求下一页
            setOnRefreshAndLoadMoreListener(object : MultipleRefreshRecyclerView.OnRefreshAndLoadMoreListener {
                override fun onRefresh() {
                    pageIndex = 1
                    requestCollectList(false)
                }

                override fun onLoadMore(adapter: BaseQuickAdapter<*, *>?) {
                    pageIndex++
                    requestCollectList(false)
                }
            })
        }

        //条目点击事件
        collectAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // The position indexes the adapter's own data, which holds every page loaded so
                // far, not collectList.
                val bean = collectAdapter.data[position]
                val intent = Intent(this@AMCollectActivity, WebViewActivity::class.java)
                intent.putExtra("from", "collect")
                intent.putExtra("bean", bean)
                intent.putExtra("type", "我的收藏")
                intent.putExtra("title", resources.getString(R.string.alrinor_manager))
                startActivity(intent)
            }
        }

        // Only this first load asks for a loading indicator; refresh, load-more and event reloads
        // pass false.
        requestCollectList(true)
    }

    fun requestCollectList(showLoading: Boolean) {
        mPresenter?.requestCollectList(getUserId(this), pageIndex, showLoading)
    }

    /**
     * Both collectBean and its infoList must be non-null, or the !! throws. On the last page,
     * pageIndex is stepped back so that it again names the page already shown. For example, page 3
     * arrives with isLastPage "YES": it is appended, load-more is ended, and pageIndex returns to
     * 2.
     */
    override fun requestCollectListSuccess(collectBean: CollectBean?) {
        //结束下拉刷新动画
        mRecyclerView?.setRefreshing(false)
        //添加数据到适配器
        if (pageIndex == 1) collectAdapter.replaceData(collectBean?.infoList!!)
        else collectAdapter.addData(collectBean?.infoList!!)
        //数据加载完毕
        if ("YES" == collectBean!!.isLastPage) {
            collectAdapter.loadMoreEnd()
            pageIndex--
        } else {
            collectAdapter.loadMoreComplete()
        }

        // The empty view depends on all loaded data, so an empty later page leaves the earlier
        // items visible.
        if (collectAdapter.data.isNullOrEmpty()) {
            mRecyclerView?.showEmpty()
        } else {
            mRecyclerView?.showContent()
        }
    }

    /**
     * Runs on the main thread, so the request starts from the UI thread like the refresh listeners
     * do.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveCollectEvent(collectEvent: CollectEvent) {
        pageIndex = 1
        requestCollectList(false)
    }
}
