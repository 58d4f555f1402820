/*
 * Reads the app's ProductMessageListBean from the intent, uses its product name as the title, and
 * pages its messages into MessageAppAdapter. Refresh resets to page 1 and load-more advances
 * pageIndex; both go through requestMessageList. The success callback replaces or appends rows
 * according to pageIndex and ends paging on the last page. If the bean reports unread messages,
 * one read request is sent on opening; its success sets a RESULT_OK result holding the row
 * position and posts RequestMessageNumEvent.
 */
package cn.zalsafen.alrinor.alrinor_manager.work.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.WebViewActivity
import cn.zalsafen.alrinor.alrinor_manager.base.AMBaseMvpActivity
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.MessageAppContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.MessageBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.ProductMessageListBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.presenter.MessageAppPresenter
import cn.zalsafen.alrinor.alrinor_manager.widgets.MultipleRefreshRecyclerView
import cn.zalsafen.alrinor.alrinor_manager.work.adapter.MessageAppAdapter
import cn.zalsafen.alrinor.alrinor_manager.work.event.RequestMessageNumEvent
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.activity_message_app.*
import org.greenrobot.eventbus.EventBus
import unnamed.getUserId

/**
 * The messages of one app ("bean" = ProductMessageListBean, "position" = its row in the app list).
 * Opening it marks that app's messages read and returns the row position as the result.
 */
class MessageAppActivity : AMBaseMvpActivity<MessageAppContract.View, MessageAppContract.Presenter>(), MessageAppContract.View {

    private lateinit var bean: ProductMessageListBean
    /**
     * Pages start at 1; pageIndex holds the page last requested and tells the success callback
     * whether rows replace the list or extend it.
     */
    private var pageIndex = 1
    /**
     * This flag is passed to the presenter with each request; it is true only for the first load,
     * because refresh and load-more set it to false before requesting.
     */
    private var isShowLoading = true
    private val messageAdapter by lazy { MessageAppAdapter(this) }

    override fun createPresenter(): MessageAppContract.Presenter = MessageAppPresenter()

    override fun getLayoutId(): Int = R.layout.activity_message_app

    override fun getNeedOffsetView(): View? = wTitleBarView.offsetView

    override fun initView() {
        super.initView()
        setStatusBarLightMode(true)
        // A missing "bean" extra makes this cast throw, because the target type is not nullable.
        bean = intent.getSerializableExtra("bean") as ProductMessageListBean
        wTitleBarView.setTitle(bean.productName)
        mRecyclerView.setAdapter(messageAdapter)
        mRecyclerView.setOnRefreshAndLoadMoreListener(object : MultipleRefreshRecyclerView.OnRefreshAndLoadMoreListener {
            override fun onRefresh() {
                pageIndex = 1
                isShowLoading = false
                requestMessageList()
            }

            override fun onLoadMore(adapter: BaseQuickAdapter<*, *>?) {
                pageIndex++
                isShowLoading = false
                requestMessageList()
            }
        })
        // the detail row opens the message's link
        messageAdapter.setOnItemChildClickListener { _, _, position ->
            startActivity(Intent(this, WebViewActivity::class.java).apply {
                putExtra("url", messageAdapter.data[position].msgLink)
                putExtra("title", bean.productName)
                putExtra("from", "")
            })
        }
        requestMessageList()
        // Only a positive numeric unreadNum sends the read request; null or non-numeric text
        // counts as 0, and then no result is set.
        if ((bean.unreadNum?.toIntOrNull() ?: 0) > 0) {
            mPresenter?.requestReadMsg(getUserId(this), intent.getIntExtra("position", -1), bean.productCode ?: "")
        }
    }

    private fun requestMessageList() {
        mPresenter?.requestMessageList(getUserId(this), "1", pageIndex.toString(), bean.productCode ?: "", isShowLoading)
    }

    override fun requestMessageListSuccess(messageBean: MessageBean?) {
        mRecyclerView.setRefreshing(false)
        val list = messageBean?.msgList ?: emptyList()
        // Page 1 replaces the list, so a refresh drops the old rows; later pages are appended.
        if (pageIndex == 1) messageAdapter.replaceData(list) else messageAdapter.addData(list)
        // Only the exact text "YES" ends paging; any other value, including null, leaves load-more
        // enabled.
        if ("YES" == messageBean?.isLastPage) {
            messageAdapter.loadMoreEnd()
        } else {
            messageAdapter.loadMoreComplete()
        }
        // The empty view depends on all of the adapter's data after the merge, so a later page
        // that comes back empty still shows the rows already loaded.
        if (messageAdapter.data.isEmpty()) mRecyclerView.showEmpty() else mRecyclerView.showContent()
    }

    override fun requestReadMsgSuccess(position: Int, commonBean: CommonBean?) {
        // Returning the row position lets the opening screen tell which app row was marked read.
        setResult(Activity.RESULT_OK, Intent().putExtra("position", position))
        EventBus.getDefault().post(RequestMessageNumEvent())
    }
}
