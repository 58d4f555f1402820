/*
 * Shows each BottomSelectDialogBean's name in the tvName view of an item_bottom_select row. The
 * dialogItem the row stands for is not displayed.
 */
package cn.zalsafen.alrinor.alrinor_manager.dialog.adapter

import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.dialog.bean.BottomSelectDialogBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class BottomSelectDialogAdapter(list: List<BottomSelectDialogBean>) :
    BaseQuickAdapter<BottomSelectDialogBean, BaseViewHolder>(R.layout.item_bottom_select, list) {

    override fun convert(helper: BaseViewHolder?, item: BottomSelectDialogBean?) {
        // A null holder skips the row; a null item sets null text.
        helper?.setText(R.id.tvName, item?.name)
    }
}
