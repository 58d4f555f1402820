/*
 * Shows each GrowthMenuBean's name in the tvName view of an item_train_menu row. The list passed
 * in may be null.
 */
package cn.zalsafen.alrinor.alrinor_manager.dialog.adapter

import android.content.Context
import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.GrowthMenuBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class TrainMenuPopAdapter(context: Context, list: List<GrowthMenuBean>?) :
    BaseQuickAdapter<GrowthMenuBean, BaseViewHolder>(R.layout.item_train_menu, list) {

    override fun convert(helper: BaseViewHolder?, item: GrowthMenuBean?) {
        // A null holder skips the row; a null item sets null text.
        helper?.setText(R.id.tvName, item?.name)
    }
}
