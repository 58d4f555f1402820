/*
 * Binds each ProductBean to an item_data row. Glide loads the logo into ivProductLogo, the name
 * and description fill the two text views, and the card background is set to white.
 */
package cn.zalsafen.alrinor.alrinor_manager.data.adapter

import android.content.Context
import android.graphics.Color
import android.widget.ImageView

import androidx.cardview.widget.CardView

import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.ProductBean

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class DataAdapter(private val context: Context) : BaseQuickAdapter<ProductBean, BaseViewHolder>(R.layout.item_data) {

    override fun convert(helper: BaseViewHolder?, item: ProductBean?) {
        // A null helper makes the !! throw before any text is set. The later helper calls depend
        // on that smart cast. A null item only leaves the fields unfilled, through the safe calls.
        Glide.with(context).load(item?.productLogo).into(helper?.getView<ImageView>(R.id.ivProductLogo)!!)

        helper.setText(R.id.tvProductName, item?.productName)
        helper.setText(R.id.tvProductDesc, item?.productDesc)
        helper.getView<CardView>(R.id.cvBg).setCardBackgroundColor(Color.WHITE)
    }

}
