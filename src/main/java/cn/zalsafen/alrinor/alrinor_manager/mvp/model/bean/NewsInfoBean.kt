/*
 * Holds one news item's fields, with empty strings and zero counters as defaults, and supplies the
 * layout type a multi-item list adapter asks for. The four counters are var, so they can change
 * after construction while the other fields stay fixed. The class is Serializable.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

data class NewsInfoBean(val id: String? = "", val title: String? = "", val typeName: String? = "",
                        val releaseTime: String? = "", val thumb: String? = "", val isDel: String? = "", val link: String? = "",
                        val createTime: String? = "", val author: String? = "", val picNums: String? = "", val picUrls: String? = "",
                        val income: String? = "", val userId: String? = "", var forwardCount: Int = 0,
                        var contentCount: Int = 0, var niceCount: Int = 0, var userNiceStatus: Int = 0) : MultiItemEntity, Serializable {
    // Item layout by picture count: none, one or two, or more
    override fun getItemType(): Int =
            when (picNums?.toIntOrNull()) {
                // picNums is text read with toIntOrNull, so null, non-numeric or negative values
                // and counts above two, such as "abc", "-1" or "5", all reach the else branch and
                // give type 2.
                0 -> 0
                1, 2 -> 1
                else -> 2
            }


}
