/*
 * Shows one row per app with its latest message. The rows are fetched through the presenter for
 * the current user and drawn by MessageProductAdapter over productList. Tapping a row starts
 * MessageAppActivity for a result, passing the row's bean and index. When that activity finishes
 * with RESULT_OK and sends the index back, the row's unread count becomes "0" and only that row is
 * redrawn. After each successful load, the status view switches to empty or content.
 */
package cn.zalsafen.alrinor.alrinor_manager.work.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.base.AMBaseMvpFragment
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.MessageAppFragmentContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.ProductMessageBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.ProductMessageListBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.presenter.MessageAppFragmentPresenter
import cn.zalsafen.alrinor.alrinor_manager.widgets.MultipleStatusView
import cn.zalsafen.alrinor.alrinor_manager.work.activity.MessageAppActivity
import cn.zalsafen.alrinor.alrinor_manager.work.adapter.MessageProductAdapter
import unnamed.getUserId

/**
 * App messages: one row per app with its latest message and unread count; a row opens that app's
 * messages, and its count is cleared when they were read there.
 */
class MessageAppFragment : AMBaseMvpFragment<MessageAppFragmentContract.View, MessageAppFragmentContract.Presenter>(),
    MessageAppFragmentContract.View {

    private val productList = mutableListOf<ProductMessageListBean>()
    /**
     * This is lazy because requireContext() works only once the fragment is attached. The adapter
     * is built on productList, so the list and the adapter share the same rows.
     */
    private val productAdapter by lazy { MessageProductAdapter(requireContext(), productList) }

    override fun createPresenter(): MessageAppFragmentContract.Presenter = MessageAppFragmentPresenter()

    override fun getLayoutId(): Int = R.layout.fragment_message_app

    override fun initView(view: View) {
        super.initView(view)
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = productAdapter
        }
        productAdapter.setOnItemClickListener { _, _, position ->
            startActivityForResult(Intent(context, MessageAppActivity::class.java).apply {
                // The index must come back in the result Intent, because onActivityResult uses
                // nothing else to find the row.
                putExtra("bean", productList[position])
                putExtra("position", position)
            }, 1)
        }
    }

    override fun lazyLoad() {
        mPresenter?.requestAppList(getUserId(this))
    }

    override fun requestAppListSuccess(productMessageBean: ProductMessageBean?) {
        productAdapter.replaceData(productMessageBean?.product ?: emptyList())
        val statusView = requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView)
        // This check runs after replaceData, so a null bean or a null product list ends in the
        // empty view.
        if (productList.isEmpty()) statusView.showEmpty() else statusView.showContent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val position = data?.getIntExtra("position", -1) ?: -1
        // The index is range-checked because the list may have been reloaded while the other page
        // was open. A missing extra gives -1, which is skipped.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && position in productList.indices) {
            productList[position].unreadNum = "0"
            productAdapter.notifyItemChanged(position)
        }
    }
}
