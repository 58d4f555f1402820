/*
 * Carries a popup notification's title, link, income and product details as one immutable value.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

 /**
  * pushDirection is the only non-nullable property, so it always holds an Int while the other nine
  * may be null.
  */
 data class AliAndroidPopupNotificationBean(val income: String?,val pushDirection: Int,
                                                 val link: String?,val ID: String?,val title: String?,
                 val productDesc: String? ,val productCode: String?,val productName: String?,
                                                 val productId: String?,val picUrls: String?)
