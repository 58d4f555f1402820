/*
 * Shows a list of BottomSelectDialogBean rows in a RecyclerView inside a BaseDialog and reports
 * the chosen row. The constructor stores the items and the listener. initView, driven by
 * BaseDialog, wires the adapter so that a row tap passes that row's bean to the listener and then
 * closes the dialog. The cancel view closes it without any callback.
 */
package cn.zalsafen.alrinor.alrinor_manager.dialog

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.dialog.adapter.BottomSelectDialogAdapter
import cn.zalsafen.alrinor.alrinor_manager.dialog.bean.BottomSelectDialogBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import kotlinx.android.synthetic.main.dialog_base_select.view.*

class BottomSelectDialog : BaseDialog {
    override fun getLayoutId(): Int = R.layout.dialog_base_select

    private val itemsList: List<BottomSelectDialogBean>

    private val listener: OnItemClickListener?

    constructor(itemsList: List<BottomSelectDialogBean>, listener: OnItemClickListener?) {
        this.itemsList = itemsList
        this.listener = listener
    }

    override fun initView() {
        setOnItemClickListener(listener)
        // Rows are stacked vertically by a LinearLayoutManager, and fixed size lets RecyclerView
        // skip re-measuring itself when the adapter contents change.
        view.recyclerView.setHasFixedSize(true)
        view.recyclerView.layoutManager = LinearLayoutManager(context)
        view.recyclerView.adapter = BottomSelectDialogAdapter(itemsList).apply {
            setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                    // position indexes itemsList, the same list given to the adapter, so the
                    // clicked row maps back to its own bean. A null listener still closes the
                    // dialog.
                    listener?.onItemClick(itemsList[position])
                    dismiss()
                }
            })
        }
        // Cancel closes the dialog without calling the listener, so the caller hears nothing when
        // no choice is made.
        view.cvCancel.setOnClickListener {
            dismiss()
        }
    }
}
