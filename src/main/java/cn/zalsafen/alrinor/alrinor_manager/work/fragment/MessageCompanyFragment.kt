/*
 * Pages through the current user's company messages, with pull-to-refresh and load-more on a
 * MultipleRefreshRecyclerView. The listeners and lazyLoad share pageIndex and isShowLoading:
 * refresh resets the page to 1, load-more advances it, and both turn the loading flag off before
 * requesting. Each successful page either replaces or extends messageList, and the adapter is told
 * whether more pages exist. Tapping a card's child view opens MessageCompanyDetailActivity with
 * the message id, type and row index. The detail's outcome comes back over EventBus, which is why
 * useEventBus returns true.
 */
package cn.zalsafen.alrinor.alrinor_manager.work.fragment

import android.content.Intent
import android.view.View
import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.base.AMBaseMvpFragment
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.MessageCompanyFragmentContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.MessageBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.MessageListBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.presenter.MessageCompanyFragmentPresenter
import cn.zalsafen.alrinor.alrinor_manager.widgets.MultipleRefreshRecyclerView
import cn.zalsafen.alrinor.alrinor_manager.work.activity.MessageCompanyDetailActivity
import cn.zalsafen.alrinor.alrinor_manager.work.adapter.MessageCompanyAdapter
import cn.zalsafen.alrinor.alrinor_manager.work.event.MessageOperateEvent
import com.chad.library.adapter.base.BaseQuickAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.getUserId

/**
 * Company messages (notices, invitations, account mappings). An invitation or mapping card opens
 * its detail, whose agree/reject comes back as a MessageOperateEvent for that row.
 */
class MessageCompanyFragment : AMBaseMvpFragment<MessageCompanyFragmentContract.View, MessageCompanyFragmentContract.Presenter>(),
    MessageCompanyFragmentContract.View {

    private val messageList = mutableListOf<MessageListBean>()
    private val messageAdapter by lazy { MessageCompanyAdapter(requireContext(), messageList) }
    /**
     * The page count is 1-based; only page 1 replaces the list, and later pages are appended.
     */
    private var pageIndex = 1
    /**
     * This starts true, so only the first load asks the presenter to show loading. Any refresh or
     * load-more turns it off for the rest of the fragment's life.
     */
    private var isShowLoading = true

    override fun createPresenter(): MessageCompanyFragmentContract.Presenter = MessageCompanyFragmentPresenter()

    override fun getLayoutId(): Int = R.layout.fragment_message_company

    override fun useEventBus(): Boolean = true

    private fun recyclerView() = requireView().findViewById<MultipleRefreshRecyclerView>(R.id.mRecyclerView)

    override fun initView(view: View) {
        super.initView(view)
        recyclerView().setAdapter(messageAdapter)
        recyclerView().setOnRefreshAndLoadMoreListener(object : MultipleRefreshRecyclerView.OnRefreshAndLoadMoreListener {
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
        })
        messageAdapter.setOnItemChildClickListener { _, _, position ->
            startActivity(Intent(context, MessageCompanyDetailActivity::class.java).apply {
                putExtra("id", messageList[position].msgId)
                putExtra("type", messageList[position].operateType)
                // The index lets the later MessageOperateEvent find this row again.
                putExtra("position", position)
            })
        }
    }

    override fun lazyLoad() {
        mPresenter?.requestMessageList(getUserId(this), "2", pageIndex.toString(), isShowLoading)
    }

    override fun requestMessageListSuccess(messageBean: MessageBean?) {
        recyclerView().setRefreshing(false)
        val list = messageBean?.msgList ?: emptyList()
        if (pageIndex == 1) messageAdapter.replaceData(list) else messageAdapter.addData(list)
        // "YES" means there is no further page, so loadMoreEnd stops load-more. Otherwise
        // loadMoreComplete lets the next scroll to the end fetch page pageIndex + 1.
        if ("YES" == messageBean?.isLastPage) {
            messageAdapter.loadMoreEnd()
        } else {
            messageAdapter.loadMoreComplete()
        }
        if (messageList.isEmpty()) recyclerView().showCompanyEmpty() else recyclerView().showContent()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageOperateEvent(event: MessageOperateEvent) {
        if (event.position in messageList.indices) {
            // The row is replaced by a copy carrying the new appState, and then only that row is
            // rebound. An index outside the current list, for example after a refresh shrank it,
            // is ignored.
            messageList[event.position] = messageList[event.position].copy(appState = event.status)
            messageAdapter.notifyItemChanged(event.position)
        }
    }
}
