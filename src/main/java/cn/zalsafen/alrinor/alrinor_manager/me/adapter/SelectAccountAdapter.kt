/*
 * Binds accounts to item_select_account rows with an avatar, a user name and a company name. No
 * list is given at construction, so rows appear only once data is set on the base adapter.
 */
package cn.zalsafen.alrinor.alrinor_manager.me.adapter

import android.content.Context
import android.widget.ImageView
import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.AccountDetailBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SelectAccountAdapter(private val context: Context) :
    BaseQuickAdapter<AccountDetailBean, BaseViewHolder>(R.layout.item_select_account) {
    override fun convert(helper: BaseViewHolder?, item: AccountDetailBean?) {
        // The default avatar shows while the photo loads and again if loading fails, so a row
        // never keeps a stale picture from a recycled view.
        Glide.with(context)
            .load(item?.userPhoto)
            .placeholder(R.mipmap.icon_default_avatar)
            .error(R.mipmap.icon_default_avatar)
            .into(helper?.getView<ImageView>(R.id.civAvatar)!!)
        helper?.setText(R.id.tvName, item?.userName)
        helper?.setText(R.id.tvCompanyName, item?.companyName)
    }


}
