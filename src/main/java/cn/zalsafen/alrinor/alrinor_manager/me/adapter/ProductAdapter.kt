/*
 * Binds each product to an item_select_product row: the title shows productName, and the selection
 * icon's visibility follows isSelected.
 */
package cn.zalsafen.alrinor.alrinor_manager.me.adapter

import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.ProductDetailsBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ProductAdapter(products: List<ProductDetailsBean>?) :
    BaseQuickAdapter<ProductDetailsBean, BaseViewHolder>(R.layout.item_select_product, products) {
    override fun convert(helper: BaseViewHolder?, item: ProductDetailsBean?) {
        helper?.setText(
            R.id.tvTitleView,
            item?.productName
        )
        // The selection state lives on the bean, so toggling isSelected and rebinding the row is
        // what updates the icon.
        helper?.setVisible(
            R.id.ivSelectedView,
            item?.isSelected!!
        )
    }
}
