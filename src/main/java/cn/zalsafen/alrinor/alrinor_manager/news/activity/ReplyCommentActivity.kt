/*
 * Shows one comment with its replies and lets the user like the comment or a reply and post a new
 * reply. The comment arrives as a CommentDetailsBean in the launching intent and fills the header,
 * while replies load page by page through the presenter into CommentAdapter. Presenter callbacks
 * (requestCommentsSuccess, requestLikeStateSuccess, saveCommentSuccess, showError) update the
 * list, the header and pageIndex. Like changes and new replies are also posted on EventBus so
 * other screens can follow.
 */
package cn.zalsafen.alrinor.alrinor_manager.news.activity

import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.base.AMBaseMvpActivity
import cn.zalsafen.alrinor.alrinor_manager.me.event.CommentEvent
import cn.zalsafen.alrinor.alrinor_manager.me.event.LikeEvent
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.CommentContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommentDetailsBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommentsBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.presenter.CommentPresenter
import cn.zalsafen.alrinor.alrinor_manager.news.adapter.CommentAdapter
import cn.zalsafen.alrinor.alrinor_manager.utils.DateUtils
import cn.zalsafen.alrinor.alrinor_manager.widgets.MultipleRefreshRecyclerView
import cn.zalsafen.alrinor.alrinor_manager.widgets.MultipleStatusView
import cn.zalsafen.alrinor.widget.scaning.qrcode.core.BGAQRCodeUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter

import org.greenrobot.eventbus.EventBus

import unnamed.getUserId
import unnamed.showToast

class ReplyCommentActivity : AMBaseMvpActivity<CommentContract.View, CommentContract.Presenter>(), CommentContract.View, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, TextWatcher {

    override fun createPresenter(): CommentContract.Presenter = CommentPresenter()

    /**
     * Listeners and the adapter are set up before initData, because initData starts the first
     * load, whose results go into the adapter.
     */
    override fun initView() {
        super.initView()
        this.initListener()
        this.initAdapter()
        this.initData()
    }


    /**
     * The publish button starts disabled and is enabled by onTextChanged. The bean must be read
     * before initCommentAuthorData, which dereferences it with !!.
     */
    private fun initData() {
        findViewById<AppCompatTextView>(R.id.tvPublishView).isEnabled = false
        commentDetailsBean = intent.getSerializableExtra("bean") as CommentDetailsBean?
        initCommentAuthorData()
        lazyLoad()
    }

    override fun beforeLayout() {
        super.beforeLayout()
        // Makes the window background transparent before the layout is set.
        window.decorView.setBackgroundColor(resources.getColor(R.color.transparent_background))

    }


    /**
     * Fills the header from commentDetailsBean and is called again after a like on the header, so
     * the icon and count show the new values.
     */
    private fun initCommentAuthorData() {
        Glide.with(this).load(commentDetailsBean?.userPhoto).apply(RequestOptions.placeholderOf(R.mipmap.icon_default_avatar).error(R.mipmap.icon_default_avatar).transform(CircleCrop())).into(findViewById(R.id.ivAvatarView))
        findViewById<AppCompatTextView>(R.id.tvNameView).text = commentDetailsBean?.userName
        findViewById<AppCompatTextView>(R.id.tvCommentView).text = commentDetailsBean?.content
        findViewById<AppCompatTextView>(R.id.tvCommentTimeView).text = DateUtils.transTimeSinceNow(commentDetailsBean!!.createdAt!!)
        if (commentDetailsBean?.userNiceStatus == 1) {
            findViewById<AppCompatImageView>(R.id.ivLikeView).setImageResource(R.mipmap.icon_like_selected)
        } else {
            findViewById<AppCompatImageView>(R.id.ivLikeView).setImageResource(R.mipmap.icon_like_normal)
        }
        findViewById<AppCompatImageView>(R.id.ivLikeView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // 1 - userNiceStatus flips 0 to 1 or 1 to 0 as the requested state. Position -1
                // tells requestLikeStateSuccess that the header comment was liked, not a list row.
                mPresenter?.requestLikeState(getUserId(this@ReplyCommentActivity), commentDetailsBean?.informationId!!, 1 - commentDetailsBean?.userNiceStatus!!, -1, commentDetailsBean?.id!!)
            }
        })
        // A count of zero shows the like label instead of the number 0.
        if (commentDetailsBean?.niceCount == 0) {
            findViewById<AppCompatTextView>(R.id.tvLikeView).text = getString(R.string.like)
        } else {
            findViewById<AppCompatTextView>(R.id.tvLikeView).text = commentDetailsBean?.niceCount.toString()
        }
    }

    private fun initListener() {
        val decorView = window.decorView
        val contentView = this.findViewById<View>(android.R.id.content)
        // Pads the content above the soft keyboard while it is shown
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // The visible frame's bottom is subtracted from the screen height, for example 2000 -
            // 1200 = 800 px covered at the bottom. The content then gets 800 px plus 20 dp of
            // bottom padding. When nothing is covered, the padding is cleared.
            override fun onGlobalLayout() {
                val r = Rect()
                contentView.getWindowVisibleDisplayFrame(r)
                val heightDiff = contentView.context.getResources()
                        .getDisplayMetrics().heightPixels - r.bottom
                Log.d("=======111===",heightDiff.toString())
                Log.d("=======111==222=",contentView.paddingBottom.toString())
                if (heightDiff != 0) {
                    if (contentView.paddingBottom != heightDiff) {
                        contentView.setPadding(0, 0, 0, heightDiff + BGAQRCodeUtil.dp2px(this@ReplyCommentActivity, 20f))
                    }
                } else {
                    if (contentView.paddingBottom != 0) {
                        contentView.setPadding(0, 0, 0, 0)
                    }
                }
            }
        })
        findViewById<AppCompatImageView>(R.id.ivDeleteView).setOnClickListener(this)
        findViewById<EditText>(R.id.etCommentContentView).addTextChangedListener(this)
        findViewById<AppCompatTextView>(R.id.tvPublishView).setOnClickListener(this)
        // The retry button is found inside the list's status view, and its clicks go to onClick
        // under R.id.btnRetry.
        findViewById<MultipleRefreshRecyclerView>(R.id.rcvContentView).findViewById<MultipleStatusView>(R.id.multipleStatusView).setOnRetryClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_reply_comment
    }


    /**
     * The page requested next, starting at 1. Refresh, retry and a new reply set it back to 1, and
     * load-more increases it.
     */
    internal var pageIndex = 1
    internal var isShowLoading = true

    internal fun lazyLoad() {
        // Sends the header comment's id as the parent, so the replies to that comment are what is
        // fetched.
        mPresenter?.requestComments(getUserId(this), informationType, commentDetailsBean?.informationId!!, pageIndex, commentDetailsBean?.id)
    }

    private fun initAdapter() {
        findViewById<MultipleRefreshRecyclerView>(R.id.rcvContentView).setMEmptyViewResId(R.layout.empty_data_view)
        findViewById<MultipleRefreshRecyclerView>(R.id.rcvContentView).apply {
            this?.let {
                setAdapter(commentAdapter)
                this.setOnRefreshAndLoadMoreListener(object : MultipleRefreshRecyclerView.OnRefreshAndLoadMoreListener {
                    override fun onRefresh() {
                        pageIndex = 1
                        isShowLoading = false
                        lazyLoad()
                    }

                    override fun onLoadMore(adapter: BaseQuickAdapter<*, *>?) {
                        // The index moves forward before the request. If the request fails,
                        // showError steps it back.
                        pageIndex++
                        isShowLoading = false
                        it.setRefreshing(false)
                        lazyLoad()
                    }
                })
            }
        }
        commentAdapter.onItemChildClickListener = this
    }

    /**
     * The same list backs the adapter, so requestLikeStateSuccess can edit a row through
     * data[position].
     */
    private val data = mutableListOf<CommentDetailsBean>()
    private val commentAdapter by lazy {
        CommentAdapter(this, data, false)
    }

    /**
     * Stays 0, since nothing in this class assigns it, and is sent as the type in every comments
     * request.
     */
    private var informationType = 0
    private var commentDetailsBean: CommentDetailsBean? = null

    override fun requestCommentsSuccess(commentsBean: CommentsBean) {
        // Title reads as the total reply count followed by the reply_count string.
        findViewById<AppCompatTextView>(R.id.tvTitleView).text = commentsBean.total.toString() + getString(R.string.reply_count)
        findViewById<MultipleRefreshRecyclerView>(R.id.rcvContentView).apply {
            this@apply?.setRefreshing(false)
        }
        commentAdapter.apply {
            // Page 1 replaces the list, as on a refresh or after posting. Any later page is
            // appended.
            if (pageIndex == 1) {
                this.replaceData(commentsBean.commentOutVoList!!)
            } else {
                this.addData(commentsBean.commentOutVoList!!)
            }
            // When the server marks the last page with "YES", loading more is turned off and
            // pageIndex steps back by one. A later load-more then increments it to that same page
            // number again.
            if ("YES" == commentsBean.isLastPage) {
                this.loadMoreEnd()
                pageIndex--
            } else {
                this.loadMoreComplete()
            }
        }
        // The empty or content state is chosen from everything held in the adapter, not only from
        // this page.
        if (commentAdapter.data.isNullOrEmpty()) {
            findViewById<MultipleRefreshRecyclerView>(R.id.rcvContentView)?.showEmpty()
        } else {
            findViewById<MultipleRefreshRecyclerView>(R.id.rcvContentView)?.showContent()
        }
    }


    override fun showError(errorMsg: String?) {
        super.showError(errorMsg)
        findViewById<MultipleRefreshRecyclerView>(R.id.rcvContentView)?.setRefreshing(false)
        // A failed load-more steps pageIndex back, so the next load-more asks for that page again.
        if (commentAdapter.isLoading) {
            pageIndex--
            commentAdapter.loadMoreFail()
        }
        // The error view covers the list only when no replies are shown yet. Otherwise the loaded
        // rows stay visible.
        if (commentAdapter.data.isNullOrEmpty()) {
            findViewById<MultipleRefreshRecyclerView>(R.id.rcvContentView)?.showError()
        }
    }

    override fun requestLikeStateSuccess(bean: CommonBean, position: Int) {
        // Position -1 marks the header comment, as sent from initCommentAuthorData.
        if (position == -1) {
            if (commentDetailsBean != null) {
                // For example, status 0 becomes 1 and the count goes up by one. If the status
                // becomes 0, the count goes down by one.
                commentDetailsBean?.userNiceStatus = 1 - commentDetailsBean?.userNiceStatus!!
            }
            if (commentDetailsBean != null && commentDetailsBean?.userNiceStatus == 1) {
                commentDetailsBean!!.niceCount++
            } else {
                commentDetailsBean!!.niceCount--
            }
            // The new state and count are posted so other screens showing this comment can update.
            EventBus.getDefault().post(LikeEvent(commentDetailsBean?.userNiceStatus!!, commentDetailsBean?.niceCount!!))
            initCommentAuthorData()
        } else {
            // Same flip for a reply row, followed by a full redraw of the adapter with the edited
            // list.
            data[position].userNiceStatus = 1 - data[position].userNiceStatus!!
            if (data[position].userNiceStatus == 1) {
                data[position].niceCount++
            } else {
                data[position].niceCount--
            }
            commentAdapter.setNewData(data)
        }

    }

    override fun saveCommentSuccess(bean: CommonBean) {
        showToast(this, bean.message)
        // Clearing the input also fires onTextChanged, which disables the publish button again.
        findViewById<EditText>(R.id.etCommentContentView).setText("")
        EventBus.getDefault().post(CommentEvent())
        pageIndex = 1
        isShowLoading = false
        // Reloads from the first page so the new reply appears in the list.
        lazyLoad()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view?.id) {
            R.id.ivLikeView -> {
                // The reply's own id and flipped status are sent with the row position, so the
                // callback edits that row.
                mPresenter?.requestLikeState(getUserId(this), commentDetailsBean?.informationId!!, 1 - data[position]!!.userNiceStatus!!, position, data[position]?.id!!)
            }
            R.id.tvCommentReplyView -> {

            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvPublishView -> {
                val comment = findViewById<EditText>(R.id.etCommentContentView).text.toString().trim()
                // The text is trimmed first. The button can be clicked only while the trimmed text
                // is non-empty, because onTextChanged controls whether it is enabled.
                mPresenter?.saveComment(getUserId(this), commentDetailsBean?.informationId!!, comment, commentDetailsBean?.id!!)
            }
            R.id.ivDeleteView -> {
                finish()
            }
            // Retry from the status view starts again from page 1.
            R.id.btnRetry -> {
                pageIndex = 1
                isShowLoading = false
                lazyLoad()
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        // Text of only spaces, such as "   ", trims to empty and keeps publish disabled.
        findViewById<AppCompatTextView>(R.id.tvPublishView).isEnabled = !s!!.toString().trim().isNullOrEmpty()
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
