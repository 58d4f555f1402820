/*
 * Shows the paged comment list for one information item and lets the user post a comment, toggle
 * likes and open a reply screen. Each load goes through lazyLoad with the current pageIndex, and
 * CommentPresenter answers with requestCommentsSuccess or showError. Page 1 replaces the rows and
 * later pages append. CommentRefreshListener and the retry and publish handlers set pageIndex
 * before calling lazyLoad. Like changes come back through requestLikeStateSuccess or an EventBus
 * LikeEvent and are written into the shared data list before the adapter is refreshed.
 */
package cn.zalsafen.alrinor.alrinor_manager.news.fragment

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.base.AMBaseMvpFragment
import cn.zalsafen.alrinor.alrinor_manager.me.event.CommentEvent
import cn.zalsafen.alrinor.alrinor_manager.me.event.LikeEvent
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.CommentContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommentDetailsBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommentsBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.presenter.CommentPresenter
import cn.zalsafen.alrinor.alrinor_manager.news.activity.ReplyCommentActivity
import cn.zalsafen.alrinor.alrinor_manager.news.adapter.CommentAdapter
import cn.zalsafen.alrinor.alrinor_manager.widgets.MultipleStatusView

import com.chad.library.adapter.base.BaseQuickAdapter

import kotlinx.android.synthetic.main.fragment_comment.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.showToast
import unnamed.userId

/**
 *<pre>
 *@Description: 评论列表
 *</pre>
 */
class CommentFragment : AMBaseMvpFragment<CommentContract.View, CommentContract.Presenter>(), CommentContract.View, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, TextWatcher {

    override fun createPresenter(): CommentContract.Presenter = CommentPresenter()


    /**
     * Adapter position of the comment last opened through the reply button; -1 means none has been
     * opened yet.
     */
    private var clickPos : Int = -1

    /**
     * 0 shows the comment input bar and divider (see initData); any other value hides them.
     */
    private var informationType : Int = 0
    private var informationId: String = ""

    /**
     * Page that the next lazyLoad asks for, starting at 1; CommentRefreshListener changes it
     * directly.
     */
    var pageIndex: Int = 1
    var isShowLoading: Boolean = true


    /**
     * The list handed to CommentAdapter; the click and like handlers index it with adapter
     * positions, so it must hold the rows the adapter shows.
     */
    private val data: MutableList<CommentDetailsBean> = mutableListOf()
    /**
     * Built on first use, which needs the fragment attached, because context!! throws otherwise.
     */
    private val commentAdapter by lazy { CommentAdapter(context!!, data) }


    override fun getLayoutId(): Int = R.layout.fragment_comment

    /**
     * Refresh, retry, load-more and a saved comment all reload through here after setting
     * pageIndex.
     */
    override fun lazyLoad() {
        mPresenter?.requestComments(userId, informationType, informationId, pageIndex)
    }

    /**
     * Listeners are attached first; initData then reads the arguments before initAdapter wires up
     * the list.
     */
    override fun initView(view: View) {
        super.initView(view)
        initListener()
        initData()
    }

    /** 初始化监听器 */
    private fun initListener() {
        tvPublishView.setOnClickListener(this)
        etCommentContentView.addTextChangedListener(this)
    }

    /** 初始化数据 */
    private fun initData() {
        rcvContentView.findViewById<MultipleStatusView>(R.id.multipleStatusView).setOnRetryClickListener(this)
        // Publish starts disabled; onTextChanged enables it once non-blank text is typed.
        tvPublishView.isEnabled = false

        arguments?.let {
            // A missing id becomes an empty string, and a missing type reads as 0, which shows the
            // input bar.
            informationId = it.getString("informationId") ?: ""
            informationType = it.getInt("informationType")

            if (informationType == 0) {
                llCommentView.visibility = View.VISIBLE
                divideLine.visibility = View.VISIBLE
            } else {
                llCommentView.visibility = View.GONE
                divideLine.visibility = View.GONE
            }


        }

        initAdapter()
    }

    /** 初始化适配器 */
    private fun initAdapter() {
        setEmpty()
        rcvContentView?.apply {
            setAdapter(commentAdapter)
            setOnRefreshAndLoadMoreListener(CommentRefreshListener(this, this@CommentFragment))

        }
        commentAdapter.onItemChildClickListener = this
    }

    /** 请求评论列表成功 */
    override fun requestCommentsSuccess(commentsBean: CommentsBean) {
        rcvContentView?.setRefreshing(false)
        // Page 1 (the first load, refresh, retry or a reload after posting) replaces the rows;
        // later pages are appended.
        if (pageIndex == 1) {
            commentAdapter.replaceData(commentsBean.commentOutVoList!!)
        } else {
            commentAdapter.addData(commentsBean.commentOutVoList!!)
        }
        // When the server marks the page as last, load-more is ended and pageIndex is stepped back
        // by one, e.g. a last page 3 leaves pageIndex at 2.
        if ("YES" == commentsBean.isLastPage) {
            commentAdapter.loadMoreEnd()
            pageIndex--
        } else {
            commentAdapter.loadMoreComplete()
        }
        // Empty or content is decided from the adapter's rows after the merge, so an empty later
        // page keeps the earlier rows on screen.
        if (commentAdapter.data.isNullOrEmpty()) {
            rcvContentView?.showEmpty()
        } else {
            rcvContentView?.showContent()
        }
    }

    /** 请求错误 */
    override fun showError(errorMsg:String?) {
        super.showError(errorMsg)
        rcvContentView?.setRefreshing(false)
        // A failed load-more steps pageIndex back, so the next load-more asks for that page again.
        if (commentAdapter.isLoading) {
            pageIndex--
            commentAdapter.loadMoreFail()
        }
        if (commentAdapter.data.isNullOrEmpty()) {
            rcvContentView?.showError()
        }
    }

    /** 请求点赞状态成功 */
    override fun requestLikeStateSuccess(bean: CommonBean, position: Int) {
        // Flips the flag between 0 and 1 and moves niceCount with it: status 0 with 5 likes
        // becomes status 1 with 6, and status 1 with 6 becomes 0 with 5.
        data[position].userNiceStatus = 1 - data[position].userNiceStatus
        if (data[position].userNiceStatus == 1) {
            data[position].niceCount++
        } else {
            data[position].niceCount--
        }
        commentAdapter.setNewData(data)
    }

    /** 保存评论成功 */
    override fun saveCommentSuccess(bean: CommonBean) {
        // After a successful post the input is cleared, CommentEvent is broadcast, and the list
        // reloads from page 1 so that the new comment shows.
        showToast(bean.message)
        etCommentContentView.setText("")
        EventBus.getDefault().post(CommentEvent())
        pageIndex = 1
        isShowLoading = false
        lazyLoad()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view?.id){
            R.id.ivLikeView -> {
                // Requests the opposite of the current state (0 to 1, 1 to 0); the row itself
                // changes only in requestLikeStateSuccess, which gets the same position back.
                mPresenter?.requestLikeState(userId, informationId, 1 - data[position].userNiceStatus, position, data[position].id!!)
            }
            R.id.tvCommentReplyView -> {
                // Remembers the row, so that a LikeEvent received later can update it.
                clickPos = position
                val intent = Intent(this@CommentFragment.context, ReplyCommentActivity::class.java).apply {
                    putExtra("bean", this@CommentFragment.data[position])
                }

                clickPos = position
                startActivity(intent)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvPublishView -> {
                // The text is trimmed before saving; publish stays disabled while the field holds
                // only whitespace.
                var comment = etCommentContentView.text.toString()
                comment = comment.trim()
                mPresenter?.saveComment(userId, informationId, comment)
            }
            // Retry from the error state reloads from page 1.
            R.id.btnRetry -> {
                pageIndex = 1
                isShowLoading = false
                lazyLoad()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveLikeEvent(event: LikeEvent) {
        // Applies the like state reported by LikeEvent to the row last opened for reply, at
        // clickPos; the other tabs' lists (clickPos -1) are left alone.
        data.getOrNull(clickPos)?.let {
            it.userNiceStatus = event.userNiceStatus
            it.niceCount = event.niceCount
        }
        commentAdapter.setNewData(data)
    }

    /** 设置空数据 */
    private fun setEmpty() {
        // Layout that showEmpty displays when the list has no rows.
        rcvContentView.setMEmptyViewResId(R.layout.empty_data_view)
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Enables publish only when the trimmed text is non-empty, e.g. "  " keeps it disabled and
        // " hi" enables it.
        tvPublishView.isEnabled = !s?.toString()?.trim()?.isEmpty()!!
    }

    /**
     * Returning true opts this fragment into EventBus, which receiveLikeEvent relies on.
     */
    override fun useEventBus(): Boolean {
        return true
    }



}
