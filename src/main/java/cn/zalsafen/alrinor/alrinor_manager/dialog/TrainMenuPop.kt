/*
 * An attached popup menu of GrowthMenuBean entries that opens a web page for the chosen entry.
 * XPopup calls getImplLayoutId for the content layout and initPopupContent to build the list. A
 * row tap builds a WebViewActivity intent from that entry, starts the activity and then dismisses
 * the popup.
 */
package cn.zalsafen.alrinor.alrinor_manager.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.WebViewActivity
import cn.zalsafen.alrinor.alrinor_manager.dialog.adapter.TrainMenuPopAdapter
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.GrowthMenuBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lxj.xpopup.core.AttachPopupView
import kotlinx.android.synthetic.main.pop_train_menu_list.view.*

@SuppressLint("ViewConstructor")
class TrainMenuPop : AttachPopupView {
    // May be null. It is handed to the adapter as it is and is only dereferenced with !! when a
    // row is clicked.
    private val dataList: List<GrowthMenuBean>?

    constructor(context: Context, dataList: List<GrowthMenuBean>?) : super(context) {
        this.dataList = dataList
    }

    override fun getImplLayoutId(): Int = R.layout.pop_train_menu_list

    override fun initPopupContent() {
        super.initPopupContent()
        // The list is vertical, and fixed size spares RecyclerView from re-measuring itself when
        // the contents change.
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = TrainMenuPopAdapter(context, dataList).apply {
            setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                    Intent(this@TrainMenuPop.context, WebViewActivity::class.java).run {
                        // position indexes dataList, and the clicked GrowthMenuBean travels as
                        // the "bean" extra.
                        putExtra("bean", dataList!![position])
                        // Along with the bean, WebViewActivity gets the source tag "growth" and
                        // the growth tab's title string.
                        putExtra("from", "growth")
                        putExtra("title", this@TrainMenuPop.context.resources.getString(R.string.tab_growth))
                        this@TrainMenuPop.context.startActivity(this)
                    }
                    dismiss()
                }
            })
        }
    }
}
