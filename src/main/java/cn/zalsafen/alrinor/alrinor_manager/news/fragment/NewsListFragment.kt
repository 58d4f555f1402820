/*
 * Shows one news category as a paged list in a pull-to-refresh recycler view. Pages come from the
 * presenter, and the adapter is built on the fragment's own newsInfoBeanList. Refresh sets
 * pageIndex to 1 and load-more adds one before calling lazyLoad, and the success callback uses
 * pageIndex to decide whether to replace or append rows. Tapping a row opens a web view; the
 * forward, comment and like buttons first require login, then share the item, open its screen or
 * toggle the like. Presenter callbacks and event-bus comment events then patch the row's counts
 * and reset the adapter.
 */
package cn.zalsafen.alrinor.alrinor_manager.news.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.WebViewActivity
import cn.zalsafen.alrinor.alrinor_manager.base.AMBaseMvpFragment
import cn.zalsafen.alrinor.alrinor_manager.login.LoginActivity
import cn.zalsafen.alrinor.alrinor_manager.me.event.CommentEvent
import cn.zalsafen.alrinor.alrinor_manager.me.event.ShareEvent
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.NewsListContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.NewsBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.NewsInfoBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.presenter.NewsListPresenter
import cn.zalsafen.alrinor.alrinor_manager.news.activity.NewsOperationActivity
import cn.zalsafen.alrinor.alrinor_manager.news.adapter.NewsListAdapter
import cn.zalsafen.alrinor.alrinor_manager.widgets.MultipleRefreshRecyclerView
import cn.zalsafen.alrinor.core.utils.DateUtils
import cn.zalsafen.alrinor.share.IShareChannelListener
import cn.zalsafen.alrinor.share.ShareBean
import cn.zalsafen.alrinor.share.SharePlatform
import cn.zalsafen.alrinor.share.ShareUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.getUserId

class NewsListFragment : AMBaseMvpFragment<NewsListContract.View, NewsListContract.Presenter>(),
    NewsListContract.View, BaseQuickAdapter.OnItemChildClickListener {
    companion object {
        /**
         * Passes the category id and name in the arguments bundle; initView reads them with
         * arguments!!, so a fragment created without this bundle throws there.
         */
        fun getInstance(id: String, name: String): NewsListFragment {
            val fragment = NewsListFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("name", name)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createPresenter(): NewsListContract.Presenter = NewsListPresenter()

    override fun getLayoutId() = R.layout.fragment_news_list

    /**
     * Row whose comment screen was opened from this list; -1 means none.
     */
    private var clickPos: Int = -1

    /**
     * Category id sent with every list request; lazyLoad uses typeId!!, so the "id" argument must
     * not be null.
     */
    private var typeId: String? = "-1"
    var typeName: String? = ""
    /**
     * 1-based page to fetch next; a last page or a failed load-more steps it back by one.
     */
    var pageIndex = 1
    /**
     * True only for the first load; refresh and load-more set it false, and nothing sets it back.
     */
    var isShowLoading = true

    /**
     * The like, share and comment handlers index this list by adapter position, so it must hold
     * the same rows, in the same order, as the adapter shows.
     */
    private val newsInfoBeanList = mutableListOf<NewsInfoBean>()
    /**
     * Lazy so the adapter is built only when first used, by which point context!! is expected to
     * be non-null.
     */
    private val newsListAdapter by lazy {
        NewsListAdapter(context!!, newsInfoBeanList)
    }

    override fun initView(view: View) {
        super.initView(view)
        typeId = arguments!!.getString("id")
        typeName = arguments!!.getString("name")
        initRecyclerView()
    }

    private fun initRecyclerView() {
        view?.findViewById<MultipleRefreshRecyclerView>(R.id.mRecyclerView)?.apply {
            setAdapter(newsListAdapter)
            // Both callbacks only change the paging state and call lazyLoad;
            // requestNewsListSuccess decides whether to replace or append.
            setOnRefreshAndLoadMoreListener(
                object : MultipleRefreshRecyclerView.OnRefreshAndLoadMoreListener {
                    override fun onRefresh() {
                        pageIndex = 1
                        isShowLoading = false
                        lazyLoad()
                    }

                    override fun onLoadMore(adapter: BaseQuickAdapter<*, *>?) {
                        pageIndex++
                        isShowLoading = false
                        lazyLoad()
                    }
                }
            )
        }
        newsListAdapter.onItemChildClickListener = this
        newsListAdapter.setOnItemClickListener { adapter, view, position ->
            val map = mutableMapOf<String, String>()
            // Analytics map: total joins tab name and time, so tab "Tech" at time T gives
            // "Tech-T".
            map["newsTabTitle"] = typeName.toString()
            map["time"] = DateUtils.getCurrDateString()
            map["operation"] = "点击"
            map["total"] = map["newsTabTitle"].toString() + "-" + map["time"].toString()
            Log.d("===umeng====", "====news_tab_click=====")
            MobclickAgent.onEventObject(context, "news_tab_click", map)
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("type", typeName)
            intent.putExtra("from", "news")
            // The web view gets the tapped row's bean, read from the adapter's data at the clicked
            // position.
            intent.putExtra("bean", newsListAdapter.data[position])
            intent.putExtra("title", context!!.resources.getString(R.string.alrinor_manager))

            context!!.startActivity(intent)
        }
    }

    override fun lazyLoad() {
        // Single request path for the first load, refresh and load-more; the page number is sent
        // as a string.
        mPresenter?.requestNewsListData(
            getUserId(),
            typeId!!,
            pageIndex.toString(),
            isShowLoading
        )
    }


    override fun requestNewsListSuccess(newsBean: NewsBean) {
        view?.findViewById<MultipleRefreshRecyclerView>(R.id.mRecyclerView)?.setRefreshing(false)
        // Page 1 replaces the rows (first load or refresh), and later pages append; infoList!!
        // throws if the response has no list.
        if (pageIndex == 1) {
            newsListAdapter.replaceData(newsBean.infoList!!)
        } else {
            newsListAdapter.addData(newsBean.infoList!!)
        }
        // On the last page, load-more is closed and pageIndex steps back, so receiving page 3
        // marked last leaves pageIndex at 2.
        if ("YES" == newsBean.isLastPage()) {
            newsListAdapter.loadMoreEnd()
            pageIndex--
        } else {
            newsListAdapter.loadMoreComplete()
        }
        // The empty or content state is judged on all rows after merging, so an empty later page
        // still shows content.
        if (newsListAdapter.data.isNullOrEmpty()) {
            view?.findViewById<MultipleRefreshRecyclerView>(R.id.mRecyclerView)?.showEmpty()
        } else {
            view?.findViewById<MultipleRefreshRecyclerView>(R.id.mRecyclerView)?.showContent()
        }
    }

    override fun requestLikeStateSuccess(bean: CommonBean, position: Int) {
        // 1 - status flips 0 to 1 and 1 to 0, the same value sent in requestLikeState; niceCount
        // then goes up for a new like and down for an unlike.
        newsInfoBeanList[position].userNiceStatus = 1 - newsInfoBeanList[position].userNiceStatus
        if (newsInfoBeanList[position].userNiceStatus == 1) {
            newsInfoBeanList[position].niceCount = newsInfoBeanList[position].niceCount + 1
        } else {
            newsInfoBeanList[position].niceCount = newsInfoBeanList[position].niceCount - 1
        }
        newsListAdapter.setNewData(newsInfoBeanList)
    }

    override fun requestShareSuccess(bean: CommonBean, position: Int) {
        // The forward count goes up only after the presenter confirms the share.
        newsInfoBeanList[position].forwardCount = newsInfoBeanList[position].forwardCount + 1
        newsListAdapter.setNewData(newsInfoBeanList)
    }

    override fun showError(errorMsg: String?) {
        super.showError(errorMsg)
        // An error shows the error state only when no rows are loaded, so a failed refresh or page
        // keeps the existing list on screen.
        view?.findViewById<MultipleRefreshRecyclerView>(R.id.mRecyclerView)?.setRefreshing(false)
        // A failed load-more steps pageIndex back, so the next load-more asks for that page again.
        if (newsListAdapter.isLoading) {
            pageIndex--
            newsListAdapter.loadMoreFail()
        }
        if (newsListAdapter.data.isNullOrEmpty()) {
            view?.findViewById<MultipleRefreshRecyclerView>(R.id.mRecyclerView)?.showError()
        }
    }

    /**
     * Each action checks isLogin first and opens LoginActivity when not logged in.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view?.id) {
            R.id.llForwardCountView -> {
                if (isLogin()) {
                    shareNews(position)
                } else {
                    startActivity(Intent(context, LoginActivity::class.java))
                }
            }
            R.id.llCommentCountView -> {
                if (isLogin()) {
                    val intent = Intent(context, NewsOperationActivity::class.java)
                    intent.putExtra("bean", newsInfoBeanList[position])
                    // Recorded before opening the comment screen so that receiveCommentEvent knows
                    // which row to update.
                    clickPos = position
                    startActivity(intent)
                } else {
                    startActivity(Intent(context, LoginActivity::class.java))
                }
            }
            R.id.llLikeCountView -> {
                if (isLogin()) {
                    // Sends the toggled state and carries position through; the row itself changes
                    // only in requestLikeStateSuccess.
                    mPresenter?.requestLikeState(
                        getUserId(),
                        newsInfoBeanList[position].id!!,
                        1 - newsInfoBeanList[position].userNiceStatus,
                        position
                    )
                } else {
                    startActivity(Intent(context, LoginActivity::class.java))
                }

            }
        }
    }

    /**
     * 分享资讯
     */
    private fun shareNews(position: Int) {
        val newsInfoBean = newsInfoBeanList[position]
        // isYiOu is true when income contains the marker text; a null income counts as false.
        val isYiOu =
            if (newsInfoBean.income != null) newsInfoBean.income!!.contains("亿欧") else false
        activity?.let {
            // When isYiOu is true, the sheet leaves out the moments and WX platforms, and the flag
            // is also passed to showShare.
            val shareUtils = if (isYiOu)
                ShareUtils.setSharePlatforms(
                    SharePlatform.PLATFORM_DING,
                    SharePlatform.PLATFORM_SINA,
                    SharePlatform.PLATFORM_QQ,
                    SharePlatform.PLATFORM_COPY_LINK,
                    SharePlatform.PLATFORM_SYSTEM
                )
            else ShareUtils.setSharePlatforms(
                SharePlatform.PLATFORM_DING,
                SharePlatform.PLATFORM_MOMENTS,
                SharePlatform.PLATFORM_WX,
                SharePlatform.PLATFORM_SINA,
                SharePlatform.PLATFORM_QQ,
                SharePlatform.PLATFORM_COPY_LINK,
                SharePlatform.PLATFORM_SYSTEM
            )
            // shareChannelClick only logs analytics with total "source-channel-time"; shareSuccess
            // reports the share to the presenter.
            shareUtils.setShareChannelListener(object : IShareChannelListener {
                override fun shareChannelClick(channel: String) {
                    val map = mutableMapOf<String, String>()
                    map["source"] = "资讯"
                    map["time"] = DateUtils.getCurrDateString()
                    map["channel"] = channel
                    map["total"] =
                        map["source"].toString() + "-" + map["channel"].toString() + "-" + map["time"].toString()
                    Log.d("===umeng====", "====share_source_channel=====")
                    MobclickAgent.onEventObject(context, "share_source_channel", map)
                }

                override fun shareSuccess() {
                    // Reads the row again by position when the share succeeds, rather than using
                    // the captured newsInfoBean.
                    mPresenter?.requestShare(getUserId(), newsInfoBeanList[position].id!!, position)
                }
            }).showShare(
                it, ShareBean(
                    newsInfoBean.title,
                    newsInfoBean.title,
                    "“智慧管家”是示例集团推出的一款餐饮全链路管理工具，旨在帮助餐饮管理人员用扁平化运营提升管理效率、用流程化管理降低经营风险。",
                    "分享自智慧管家：${newsInfoBean.title}https://cdn.example/resources/news/news.html?url=${newsInfoBean.link} @示例账号",
                    newsInfoBean.thumb,
                    "https://cdn.example/resources/news/news.html?url=${newsInfoBean.link}"
                ), isYiOu
            )

        }
    }

    override fun onResume() {
        super.onResume()
        // Back from the item's screen: later comment events belong to an item opened elsewhere.
        clickPos = -1
    }

    override fun useEventBus() = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveCommentEvent(event: CommentEvent) {
        Log.d("==========", "77777")
        // clickPos is -1 unless this list opened the item being commented on, so the other
        // category tabs (all kept alive) leave their rows alone.
        newsInfoBeanList.getOrNull(clickPos)?.let {
            it.contentCount = it.contentCount + 1
        }
        // The adapter is reset even when clickPos matched no row.
        newsListAdapter.setNewData(newsInfoBeanList)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveShareEvent(event: ShareEvent) {
        Log.d("==========", "66666666666666666")
    }
}
