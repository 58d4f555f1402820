/*
 * Empty View, Presenter and Model markers let a screen use the shared MVP base types without
 * declaring any requests.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.contract

import cn.zalsafen.alrinor.alrinor_manager.base.IModel
import cn.zalsafen.alrinor.alrinor_manager.base.IPresenter
import cn.zalsafen.alrinor.alrinor_manager.base.IView

interface CaptureContract {

    interface View: IView

    interface Presenter: IPresenter<View>

    interface Model: IModel
}
