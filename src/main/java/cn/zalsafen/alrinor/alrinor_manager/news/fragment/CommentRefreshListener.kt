/*
 * Turns pull-to-refresh and load-more gestures on the comment list into CommentFragment reloads by
 * setting its pageIndex and calling lazyLoad.
 */
package cn.zalsafen.alrinor.alrinor_manager.news.fragment

import cn.zalsafen.alrinor.alrinor_manager.widgets.MultipleRefreshRecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter

class CommentRefreshListener(private val refreshView: MultipleRefreshRecyclerView, private val fragment: CommentFragment) : MultipleRefreshRecyclerView.OnRefreshAndLoadMoreListener {

    override fun onRefresh() {
        fragment.pageIndex = 1
        fragment.isShowLoading = false
        fragment.lazyLoad()
    }

    override fun onLoadMore(adapter: BaseQuickAdapter<*, *>?) {
        // Moves to the next page; showError or a last-page reply steps it back again.
        fragment.pageIndex++
        fragment.isShowLoading = false
        // Stops the refresh spinner so it does not show alongside the load-more footer.
        refreshView.setRefreshing(false)
        fragment.lazyLoad()
    }
}
