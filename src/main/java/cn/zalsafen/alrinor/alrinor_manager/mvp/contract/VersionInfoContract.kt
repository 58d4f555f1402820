/*
 * Contract for a version check. The Presenter takes a sourceVersion string and returns Unit, and
 * the Model returns an Observable of HttpResult<CheckVersionBean> for that string. The View
 * receives the nullable bean through its single callback.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.contract

import cn.zalsafen.alrinor.alrinor_manager.base.IModel
import cn.zalsafen.alrinor.alrinor_manager.base.IPresenter
import cn.zalsafen.alrinor.alrinor_manager.base.IView
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CheckVersionBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult

import io.reactivex.Observable

interface VersionInfoContract {


    interface View : IView {


        fun requestCheckVersionSuccess(checkVersionBean: CheckVersionBean?)

    }

    interface Model : IModel {


        fun requestCheckVersion(
            sourceVersion: String
        ): Observable<HttpResult<CheckVersionBean>>

    }

    interface Presenter : IPresenter<View> {

        fun requestCheckVersion(sourceVersion: String)

    }

}
