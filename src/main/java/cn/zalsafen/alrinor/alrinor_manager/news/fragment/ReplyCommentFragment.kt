/*
 * A bottom-sheet dialog that shows one comment with its like state, pages through the replies
 * under it, and lets the user like replies and post a new reply. initView wires the listeners, the
 * list adapter and the header once. lazyLoad is the one place that asks the presenter for a page,
 * and refresh, load-more, retry and a successful post all set pageIndex and then call it. The
 * presenter callbacks update the shared data list, pageIndex and the header bean. While the
 * dialog's view exists, a global layout listener on the host activity pads its content view above
 * the soft keyboard; onDestroyView removes the listener and clears that padding.
 */
package cn.zalsafen.alrinor.alrinor_manager.news.fragment

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.base.AMBaseMvpDialogFragment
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
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.fragment_reply_comment.*
import org.greenrobot.eventbus.EventBus
import unnamed.getUserId
import unnamed.showToast

/**
 * The commentDetailsBean passed in is the caller's own object, and a like on the header changes
 * its userNiceStatus and niceCount in place.
 */
class ReplyCommentFragment(private val activity: Activity?,private val commentDetailsBean: CommentDetailsBean) : AMBaseMvpDialogFragment<CommentContract.View,CommentContract.Presenter>(),
    CommentContract.View, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener , TextWatcher {

    override fun createPresenter(): CommentContract.Presenter {
        return CommentPresenter()
    }

    override fun initView(view: View) {
        super.initView(view)

        initListener()
        initAdapter()
        initData()
    }

    private fun initData() {
        // Publishing starts disabled; onTextChanged enables it only once the trimmed input is
        // non-empty.
        tvPublishView.isEnabled = false

        initCommentAuthorData()

    }

    private fun initCommentAuthorData() {
        Glide.with(this)
            .load(commentDetailsBean?.userPhoto)
            .apply(
                RequestOptions.placeholderOf(R.mipmap.icon_default_avatar)
                    .error(R.mipmap.icon_default_avatar).transform(CircleCrop())
            )
            .into(ivAvatarView)
        tvNameView.text = commentDetailsBean?.userName
        tvCommentView.text = commentDetailsBean?.content
        // createdAt is forced non-null here, so a header bean without it throws while the view is
        // built.
        tvCommentTimeView.text = DateUtils.transTimeSinceNow(commentDetailsBean?.createdAt!!)

        if (commentDetailsBean?.userNiceStatus == 1){
            ivLikeView.setImageResource(R.mipmap.icon_like_selected)
        }else{
            ivLikeView.setImageResource(R.mipmap.icon_like_normal)
        }
        ivLikeView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The new status is 1 minus the current one, so 1 sends 0 and 0 sends 1. Position
                // -1 marks the header, which makes requestLikeStateSuccess update
                // commentDetailsBean instead of a list row.
                mPresenter?.requestLikeState(getUserId(this@ReplyCommentFragment),commentDetailsBean?.informationId!!,1 - commentDetailsBean.userNiceStatus,-1,commentDetailsBean?.id!!)
            }

        })
        // A count of zero shows the like label instead of the number 0.
        if (commentDetailsBean?.niceCount == 0) {
            tvLikeView.text = getString(R.string.like)
        } else {
            tvLikeView.text = commentDetailsBean?.niceCount.toString()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, so it is called in onCreate
        // rather than later.
        setStyle(DialogFragment.STYLE_NO_TITLE,R.style.BottomDialog)
    }

    private fun initListener() {
        ivDeleteView.setOnClickListener(this)
        etCommentContentView.addTextChangedListener(this)
        tvPublishView.setOnClickListener(this)
        // The retry button inside the status view is handled by the btnRetry branch of onClick.
        rcvContentView.findViewById<MultipleStatusView>(R.id.multipleStatusView).setOnRetryClickListener(this)
        val decorView = activity?.window?.decorView
        val contentView = activity?.findViewById<View>(android.R.id.content)
        // Pad the content view by the height hidden behind the soft keyboard, until onDestroyView
        decorView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val r = Rect()
                contentView?.getWindowVisibleDisplayFrame(r)
                val screenHeight = contentView?.context?.resources?.displayMetrics?.heightPixels
                // The keyboard height is the screen height minus the visible frame's bottom, for
                // example 2000 minus 1200 gives 800 px of padding. screenHeight is forced
                // non-null, so a missing content view throws here.
                val keyboardHeight = screenHeight!! - r.bottom
                if (keyboardHeight != 0) {
                    // Padding is set only when it differs from the current bottom padding, so
                    // repeated layout passes don't reapply the same value.
                    if (contentView==null || contentView.paddingBottom!=keyboardHeight)
                        contentView?.setPadding(0, 0, 0, keyboardHeight)
                } else {
                    if (contentView==null || contentView.paddingBottom!=0)
                        contentView?.setPadding(0, 0, 0, 0)
                }
            }
        }.also { keyboardListener = it })
    }

    /**
     * This holds the listener added in initListener, so that onDestroyView can remove the same
     * instance.
     */
    private var keyboardListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun onDestroyView() {
        // The listener sits on the activity's decor view, which outlives this dialog.
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardListener)
        // This clears any keyboard padding left on the activity after the listener is gone.
        activity?.findViewById<View>(android.R.id.content)?.setPadding(0, 0, 0, 0)
        super.onDestroyView()
    }

    override fun getLayoutId() = R.layout.fragment_reply_comment

    /**
     * informationType is never changed from 0, and the comment's id is sent so that the request is
     * for replies under it.
     */
    override fun lazyLoad() {
        mPresenter?.requestComments(
            getUserId(this),
            informationType,
            commentDetailsBean?.informationId!!,
            pageIndex,commentDetailsBean?.id
        )
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists only after onCreate, so the soft input mode and the bottom-sheet
        // sizing are applied here: full width, wrapped height, pinned to the bottom.
        val dialog = dialog!!
        val window = dialog.window
        // The keyboard stays hidden when the sheet opens, and the window pans instead of resizing
        // when it appears.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        val layoutParams = window?.attributes
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams?.gravity = Gravity.BOTTOM
        window?.attributes = layoutParams
    }

    private fun initAdapter() {
        rcvContentView.setMEmptyViewResId(R.layout.empty_data_view)
        rcvContentView.setAdapter(commentAdapter)
        rcvContentView.setOnRefreshAndLoadMoreListener(listener = object : MultipleRefreshRecyclerView.OnRefreshAndLoadMoreListener{
            override fun onLoadMore(adapter: BaseQuickAdapter<*, *>?) {
                // The page number is raised before the request; a last-page result or a failure in
                // load-more lowers it again.
                pageIndex ++
                isShowLoading = false
                // This stops any pull-to-refresh spinner, so that it and load-more are not shown
                // together.
                rcvContentView.setRefreshing(false)
                lazyLoad()
            }

            override fun onRefresh() {
                pageIndex = 1
                isShowLoading = false
                lazyLoad()
            }
        })
        commentAdapter.onItemChildClickListener = this
    }


    /**
     * onItemChildClick and requestLikeStateSuccess index this list by adapter position, so it must
     * stay the list the adapter shows.
     */
    private val data = ArrayList<CommentDetailsBean>()
    private val commentAdapter by lazy {
        // This is created on first use in initAdapter, when the fragment has a context; the false
        // argument's meaning is defined by CommentAdapter.
        CommentAdapter(context!!, data,false)
    }
    /**
     * Pages are numbered from 1, and each reload resets this to 1.
     */
    var pageIndex = 1
    private var informationType = 0
    private val TAG = "ReplyCommentFragment"
    /**
     * Each reload sets this to false before calling lazyLoad.
     */
    var isShowLoading = true

    fun show(manager: FragmentManager?) {
        super.show(manager, TAG)
    }

    override fun requestCommentsSuccess(commentsBean: CommentsBean) {
        // The title is the server's total followed by the reply_count string, for example 12 plus
        // that label.
        tvTitleView.text = commentsBean.total.toString() + getString(R.string.reply_count)
        rcvContentView?.setRefreshing(false)
        // Page 1 replaces the rows, and later pages are appended.
        if (pageIndex == 1) {
            commentAdapter.replaceData(commentsBean.commentOutVoList!!)
        } else {
            commentAdapter.addData(commentsBean.commentOutVoList!!)
        }
        // On the last page, loadMoreEnd stops further load-more and pageIndex drops by one, so
        // finishing on page 3 leaves it at 2.
        if ("YES" == commentsBean.isLastPage) {//没有更多数据了
            commentAdapter.loadMoreEnd()
            pageIndex--
        } else {
            commentAdapter.loadMoreComplete()
        }

        // With no rows after the update, the empty layout replaces the list.
        if (commentAdapter.data.isNullOrEmpty()){
            rcvContentView?.showEmpty()
        }else{
            rcvContentView?.showContent()
        }
    }

    override fun showError(errorMsg: String?) {
        super.showError(errorMsg)
        rcvContentView?.setRefreshing(false)
        // A failed load-more steps pageIndex back, so the next load-more asks for that page again.
        if (commentAdapter.isLoading) {
            pageIndex--
            commentAdapter.loadMoreFail()
        }
        // Rows already shown stay visible on error, and the error view appears only when there are
        // none.
        if (commentAdapter.data.isNullOrEmpty()){
            rcvContentView?.showError()
        }
    }

    override fun requestLikeStateSuccess(bean: CommonBean, position: Int) {
        if (position == -1){
            // The header's status flips between 0 and 1, and its count follows in the same
            // direction.
            commentDetailsBean.userNiceStatus = 1 - commentDetailsBean.userNiceStatus
            if (commentDetailsBean.userNiceStatus == 1){
                commentDetailsBean.niceCount ++
            }else{
                commentDetailsBean.niceCount --
            }
            // The new status and count are posted on the default EventBus, and
            // initCommentAuthorData then redraws the header from the changed bean.
            EventBus.getDefault().post(LikeEvent(commentDetailsBean.userNiceStatus,commentDetailsBean.niceCount))
            initCommentAuthorData()
        }else{
            // A reply's row is flipped at the position sent with the request, so it assumes the
            // list has not been reloaded since.
            data[position].userNiceStatus = 1 -data[position].userNiceStatus
            if (data[position].userNiceStatus == 1){
                data[position].niceCount ++
            }else{
                data[position].niceCount --
            }
            // The same list is handed back to redraw the changed row.
            commentAdapter.setNewData(data)
        }
    }

    override fun saveCommentSuccess(bean: CommonBean) {
        showToast(this,bean.message)
        // Clearing the input fires onTextChanged, which disables publishing again.
        etCommentContentView.setText("")
        EventBus.getDefault().post(CommentEvent())
        // After a post, the list reloads from page 1 so that the new reply is fetched.
        pageIndex = 1
        isShowLoading = false
        lazyLoad()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when(view?.id){
            R.id.ivLikeView ->{
                // The row's position travels with the request so that the success callback can
                // find that reply.
                mPresenter?.requestLikeState(getUserId(this),commentDetailsBean?.informationId!!,1 - data[position].userNiceStatus,position,data[position]?.id!!)
            }
            R.id.tvCommentReplyView -> {
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tvPublishView -> {
                // Trimmed text is sent. The button can only be pressed when this text is
                // non-empty, because onTextChanged applies the same trim check.
                val content = etCommentContentView.text.toString().trim()
                mPresenter?.saveComment(getUserId(this),commentDetailsBean?.informationId!!,content,commentDetailsBean?.id!!)
            }
            R.id.ivDeleteView ->{
                this.dismiss()
            }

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
        // s is forced non-null, and whitespace-only input keeps the publish button disabled.
        tvPublishView.isEnabled = s!!.toString().trim().isNotEmpty()
    }

    override fun afterTextChanged(s: Editable?) {

    }
}
