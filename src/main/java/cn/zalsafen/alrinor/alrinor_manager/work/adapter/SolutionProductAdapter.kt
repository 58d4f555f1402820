/*
 * Binds one product of a solution into an item_solution_product grid cell: the logo through
 * GlideUtils, the name and title text, and a marker view.
 */
package cn.zalsafen.alrinor.alrinor_manager.work.adapter

import android.content.Context
import android.widget.ImageView
import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.SolutionProductListBean
import cn.zalsafen.alrinor.widget.sign.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SolutionProductAdapter(private val context: Context):BaseQuickAdapter<SolutionProductListBean, BaseViewHolder>(R.layout.item_solution_product){

    override fun convert(helper: BaseViewHolder?, item: SolutionProductListBean?) {
        GlideUtils.showImage(context,item?.productLogo,helper?.getView<ImageView>(R.id.ivIcon))
        helper?.setText(R.id.tvProductName,item?.productName)
        helper?.setText(R.id.tvProductIntroduce,item?.title)
        // The marker is visible only when needApply is exactly "1"; a null or any other value
        // hides it.
        helper?.setVisible(R.id.isOpenProduct,item?.needApply.equals("1"))
    }
}
