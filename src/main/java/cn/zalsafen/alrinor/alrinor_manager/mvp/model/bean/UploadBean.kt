/*
 * Open BaseBean subclass holding a nullable status, message and image URL, all read-only once
 * constructed.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

import cn.zalsafen.alrinor.alrinor_manager.base.BaseBean

open class UploadBean(
    val status: String?,
    // message
    val message: String?,
    // 图片路径
    val imgUrl: String?
) : BaseBean()
