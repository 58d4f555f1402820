/*
 * Holds one nullable timestr string; data-class equality compares only that field.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

data class VerifyCodeBean(
    val timestr: String?
)
