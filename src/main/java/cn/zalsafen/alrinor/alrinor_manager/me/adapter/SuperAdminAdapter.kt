/*
 * Binds admin entries to item_super_admin rows, showing the name and the username. The list passed
 * in goes straight to the base adapter, so the caller's list is its data.
 */
package cn.zalsafen.alrinor.alrinor_manager.me.adapter

import android.util.Log
import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.SuperAdminDetailsBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SuperAdminAdapter(list: List<SuperAdminDetailsBean>?) :
    BaseQuickAdapter<SuperAdminDetailsBean, BaseViewHolder>(R.layout.item_super_admin, list) {
    override fun convert(helper: BaseViewHolder?, item: SuperAdminDetailsBean?) {
        Log.d("1111","convert: 11111")
        helper?.setText(R.id.tvNameView, item?.name)
        // The username is shown in the phone field; the activity passes the same value to its
        // hotline dialog.
        helper?.setText(R.id.tvPhoneView, item?.username)
    }
}
