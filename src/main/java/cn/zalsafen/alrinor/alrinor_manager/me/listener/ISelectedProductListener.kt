/*
 * Callback that hands a chosen ProductDetailsBean to whichever object implements onSelectedClick.
 */
package cn.zalsafen.alrinor.alrinor_manager.me.listener

import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.ProductDetailsBean

/**
 *      编辑产品信息界面，选择所属产品时，fragment向Activity传递产品信息的接口
 ***/
interface ISelectedProductListener {
    fun onSelectedClick(bean: ProductDetailsBean)
}
