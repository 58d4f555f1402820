/*
 * Contract for requesting super-admin data by user id. The View receives the nullable
 * SuperAdminBean.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.contract

import cn.zalsafen.alrinor.alrinor_manager.base.IModel
import cn.zalsafen.alrinor.alrinor_manager.base.IPresenter
import cn.zalsafen.alrinor.alrinor_manager.base.IView
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.SuperAdminBean

import io.reactivex.Observable

/**
 * Declared as a class rather than an interface, so it can be instantiated, although it holds only
 * the nested interfaces.
 */
class SuperAdminContract {


    interface View : IView {

        fun requestSuperAdmin(bean: SuperAdminBean?)

    }

    interface Model : IModel {

        fun requestSuperAdmin(userId: String): Observable<HttpResult<SuperAdminBean>>

    }

    interface Presenter : IPresenter<View> {

        fun requestSuperAdmin(userId: String)

    }

}
