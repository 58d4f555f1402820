/*
 * A list widget that inflates a pull-to-refresh layout holding a RecyclerView and a
 * MultipleStatusView into itself, and configures them from XML attributes. The constructor reads
 * the styled attributes into fields before calling initView, so the refresh switch is known when
 * the SwipeRefreshLayout is set up. Callers should call setAdapter before
 * setOnRefreshAndLoadMoreListener, because load-more is wired only to an adapter already stored in
 * mAdapter. The show* methods pass the stored layout ids to the status view to switch what is
 * displayed.
 */
package cn.zalsafen.alrinor.alrinor_manager.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.zalsafen.alrinor.alrinor_manager.R

import com.chad.library.adapter.base.BaseQuickAdapter

class MultipleRefreshRecyclerView : RelativeLayout {
    companion object {
        private val DEFAULT_LAYOUT_PARAMS = RelativeLayout.LayoutParams(
            android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
            android.widget.RelativeLayout.LayoutParams.MATCH_PARENT
        )
        private const val NULL_RESOURCE_ID = -1;
        const val STATUS_CONTENT = 0
        const val STATUS_LOADING = 1
        const val STATUS_EMPTY = 2
        const val STATUS_ERROR = 3
        const val STATUS_NO_NETWORK = 4
    }

    /**
     * This is a var, unlike the other layout ids, so setMEmptyViewResId can replace it after
     * construction.
     */
    private var mEmptyViewResId: Int
    private val mCompanyEmptyViewResId: Int
    private val mErrorViewResId: Int
    private val mLoadingViewResId: Int
    private val mContentViewResId: Int

    private val enableRefresh: Boolean
    private val enableLoadMore: Boolean


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflating with this as the root attaches refreshLayout, recyclerView and
        // multipleStatusView as children, so every later findViewById in this class depends on
        // this line running first.
        LayoutInflater.from(context).inflate(R.layout.refresh_list_layout, this);
        val ta =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.MultipleRefreshRecyclerView,
                defStyleAttr,
                0
            );
        // Each getResourceId falls back to a bundled layout when the attribute is absent, so these
        // ids always point at a layout unless an XML value overrides them.
        mEmptyViewResId = ta.getResourceId(
            R.styleable.MultipleRefreshRecyclerView_rvEmptyView,
            R.layout.empty_view
        );

        mCompanyEmptyViewResId = ta.getResourceId(
            R.styleable.MultipleRefreshRecyclerView_rvCompanyEmptyView,
            R.layout.empty_company_view
        );


        mErrorViewResId = ta.getResourceId(
            R.styleable.MultipleRefreshRecyclerView_rvErrorView,
            R.layout.error_view
        )
        mLoadingViewResId = ta.getResourceId(
            R.styleable.MultipleRefreshRecyclerView_rvLoadingView,
            R.layout.loading_view
        )
        mContentViewResId = ta.getResourceId(
            R.styleable.MultipleRefreshRecyclerView_rvContentView,
            NULL_RESOURCE_ID
        );
        enableRefresh = ta.getBoolean(R.styleable.MultipleRefreshRecyclerView_rvEnableRefresh, true)
        enableLoadMore = ta.getBoolean(
            R.styleable.MultipleRefreshRecyclerView_rvEnableLoadMore,
            true
        )
        // The TypedArray is released only after every attribute has been read, since values cannot
        // be read from it after recycle.
        ta.recycle();
        // initView runs last because initRefreshLayout reads enableRefresh, which is assigned only
        // above.
        initView()
    }

    private fun initView() {
        initRefreshLayout()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView);
        // This tells the RecyclerView that adapter changes do not alter its own size, so it can
        // skip a full relayout when items change.
        recyclerView.setHasFixedSize(true)
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(
            recyclerView.context
        )
        recyclerView.layoutManager = layoutManager
    }

    /**
     * Stores the adapter and attaches it to the inner RecyclerView.
     */
    fun setAdapter(adapter: BaseQuickAdapter<*, *>) {
        mAdapter = adapter;
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = adapter
    }


    /**
     * Registers the refresh callback; load more is only wired when enabled and an adapter is set.
     */
    fun setOnRefreshAndLoadMoreListener(listener: OnRefreshAndLoadMoreListener) {
        val refreshLayout = findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        refreshLayout.setOnRefreshListener { listener.onRefresh() }
        // If setAdapter has not been called yet, mAdapter is null and load-more is silently left
        // unwired, while the refresh callback above is still set.
        if (enableLoadMore && mAdapter != null) {
            // The inner RecyclerView is passed along with the callback, and the listener receives
            // the same stored adapter.
            mAdapter!!.setOnLoadMoreListener(
                { listener.onLoadMore(mAdapter) },
                findViewById<RecyclerView>(R.id.recyclerView)
            )
        }
    }

    /**
     * A swipe gesture starts the spinner, and it stays visible until the caller passes false here.
     */
    fun setRefreshing(refreshing: Boolean) {
        val refreshLayout = findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        refreshLayout.isRefreshing = refreshing
    }

    private fun initRefreshLayout() {
        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        // When rvEnableRefresh is false the pull gesture is disabled, so the refresh callback
        // cannot be triggered by the user.
        swipeRefreshLayout.isEnabled = enableRefresh
    }

    fun setMEmptyViewResId(resId: Int) {
        // The new id is used only on the next showEmpty call. A view already on screen is not
        // changed.
        mEmptyViewResId = resId
    }

    /**
     * Shows the error view.
     */
    fun showError() {
        findViewById<MultipleStatusView>(R.id.multipleStatusView).showError(mErrorViewResId)
    }

    /**
     * Shows the empty view.
     */
    fun showEmpty() {
        findViewById<MultipleStatusView>(R.id.multipleStatusView).showEmpty(mEmptyViewResId)
    }

    /**
     * 空状态企业版的空状态view
     */
    fun showCompanyEmpty() {
        findViewById<MultipleStatusView>(R.id.multipleStatusView).showEmpty(mCompanyEmptyViewResId)
    }

    /**
     * Shows the content view.
     */
    fun showContent() {
        findViewById<MultipleStatusView>(R.id.multipleStatusView).showContent()
    }

    /**
     * Callbacks for pull-to-refresh and load-more requests.
     */
    interface OnRefreshAndLoadMoreListener {
        fun onRefresh()
        fun onLoadMore(adapter: BaseQuickAdapter<*, *>?)
    }

    /**
     * This is null until setAdapter is called and is read by setOnRefreshAndLoadMoreListener.
     */
    private var mAdapter: BaseQuickAdapter<*, *>? = null
}
