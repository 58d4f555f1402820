/*
 * Declared as a class that groups empty View, Presenter and Model markers, so no requests are
 * defined here.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.contract

import cn.zalsafen.alrinor.alrinor_manager.base.IModel
import cn.zalsafen.alrinor.alrinor_manager.base.IPresenter
import cn.zalsafen.alrinor.alrinor_manager.base.IView

class FeedbackAndHelpContract {
    interface View : IView

    interface Presenter : IPresenter<View>

    interface Model : IModel
}
