package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

import cn.zalsafen.alrinor.alrinor_manager.base.BaseBean

/**
 * The server's envelope: code 200 means success; otherwise message says why and data is null.
 */
class HttpResult<T>(
    val code: Int,
    val message: String?,
    val data: T?
) : BaseBean() {

    fun isSuccess(): Boolean = code == 200
}
