/*
 * Binds feedback image tiles by type. Type 1 only registers flAdd as a child-click target. Type 2
 * loads the local file at imageUrl into ivImage and registers ivDelete. The hosting screen handles
 * both actions through the adapter's child-click listener.
 */
package cn.zalsafen.alrinor.alrinor_manager.me.adapter

import android.content.Context
import android.widget.ImageView
import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.me.bean.SuggestionImageBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.io.File

/**
 * Feedback image tiles: the "add" tile (child click flAdd) and photos with a delete button (child
 * click ivDelete).
 */
class SuggestionImageAdapter(private val context: Context, list: MutableList<SuggestionImageBean>) :
    BaseMultiItemQuickAdapter<SuggestionImageBean, BaseViewHolder>(list) {

    init {
        addItemType(1, R.layout.item_suggestion_image_add)
        addItemType(2, R.layout.item_suggestion_image)
    }

    override fun convert(helper: BaseViewHolder?, item: SuggestionImageBean?) {
        when (helper?.itemViewType) {
            1 -> helper.addOnClickListener(R.id.flAdd)
            2 -> {
                // imageUrl is treated as a file path, not a web URL, which is why it is wrapped in
                // File.
                Glide.with(context).load(File(item!!.imageUrl)).into(helper.getView<ImageView>(R.id.ivImage))
                helper.addOnClickListener(R.id.ivDelete)
            }
        }
    }
}
