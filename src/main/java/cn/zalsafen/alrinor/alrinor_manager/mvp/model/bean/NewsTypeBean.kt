/*
 * Holds a news type's id and name, both of which may be null.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

data class NewsTypeBean(val id: String?, val name: String?)
