/*
 * Binds each ProductBean into an item_app_list2 cell: the product name goes into the text view,
 * and Glide loads the logo into the image view using the adapter's context.
 */
package cn.zalsafen.alrinor.alrinor_manager.work.adapter

import android.content.Context
import android.widget.ImageView
import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.ProductBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * One grid cell per product: logo and name.
 */
class AppListAdapter2(private val context: Context, data: List<ProductBean>) :
    BaseQuickAdapter<ProductBean, BaseViewHolder>(R.layout.item_app_list2, data) {

    override fun convert(helper: BaseViewHolder?, item: ProductBean?) {
        helper?.setText(R.id.tvAppName, item?.productName)
        // The Glide load runs only when both the view holder and the logo view exist.
        helper?.getView<ImageView>(R.id.ivAppLogo)?.let { Glide.with(context).load(item?.productLogo).into(it) }
    }
}
