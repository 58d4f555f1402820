/*
 * One selectable row: the DialogItem it stands for and the name it shows.
 */
package cn.zalsafen.alrinor.alrinor_manager.dialog.bean

data class BottomSelectDialogBean(val dialogItem: DialogItem, val name: String)
