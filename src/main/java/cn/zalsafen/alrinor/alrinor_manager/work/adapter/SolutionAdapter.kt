/*
 * Binds each solution to an item_solution row holding a background image loaded with GlideUtils
 * and a nested two-column grid of its products. Each bind builds a fresh SolutionProductAdapter
 * for that grid and installs a click listener on it. A tap opens SolutionDetailActivity for the
 * tapped product, passing the product, its link, a display title and the product type given to
 * this adapter.
 */
package cn.zalsafen.alrinor.alrinor_manager.work.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.SolutionDetailActivity
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.SolutionProductDetailsBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.SolutionProductListBean
import cn.zalsafen.alrinor.widget.sign.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SolutionAdapter(private val context: Context, private val productType:String):BaseQuickAdapter<SolutionProductDetailsBean, BaseViewHolder>(R.layout.item_solution){

    override fun convert(helper: BaseViewHolder?, item: SolutionProductDetailsBean?) {
        GlideUtils.showImage(context,item?.backImage,helper?.getView<ImageView>(R.id.ivImage))

        val rvProductList = helper?.getView<RecyclerView>(R.id.rcvProductList)
        // A new inner adapter is created on every bind, so a recycled row's grid does not keep the
        // previous solution's products.
        val solutionProductAdapter = SolutionProductAdapter(context)
        rvProductList?.layoutManager = GridLayoutManager(rvProductList?.context, 2)
        rvProductList?.adapter = solutionProductAdapter
        solutionProductAdapter.setNewData(item?.productInfoList)
        solutionProductAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
            val bean = adapter.data[position] as SolutionProductListBean
            val intent = Intent(context, SolutionDetailActivity::class.java)
            // An empty or null link is sent as an empty string, and an empty or null product name
            // falls back to a fixed default title.
            intent.putExtra("url", if (TextUtils.isEmpty(bean?.link)) "" else bean?.link)
            intent.putExtra("title", if (TextUtils.isEmpty(bean?.productName)) "智慧管家" else bean?.productName)
            intent.putExtra("bean",bean)
            intent.putExtra("type", productType)
            context.startActivity(intent)
        }
    }
}
