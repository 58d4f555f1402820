package cn.zalsafen.alrinor.alrinor_manager.base

/**
 * One row of the area-code picker: title is the code ("+86"), name the region ("中国").
 */
class CommonModel(val title: String, val name: String)
