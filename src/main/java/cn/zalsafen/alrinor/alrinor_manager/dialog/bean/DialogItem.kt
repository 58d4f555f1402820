package cn.zalsafen.alrinor.alrinor_manager.dialog.bean

/**
 * What a row of a BottomSelectDialog stands for.
 */
enum class DialogItem {
    ITEM_TAKE_PHOTO, ITEM_FROM_PHOTO_ALBUM, ITEM_GENDER_MALE, ITEM_GENDER_FEMALE
}
