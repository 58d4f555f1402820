/*
 * Used by the main screen to fetch user info by id and to check the app version against a
 * sourceVersion string. Each Presenter call mirrors a Model call that returns an Observable of
 * HttpResult, and results arrive at the View as nullable beans.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.contract

import cn.zalsafen.alrinor.alrinor_manager.base.IModel
import cn.zalsafen.alrinor.alrinor_manager.base.IPresenter
import cn.zalsafen.alrinor.alrinor_manager.base.IView
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CheckVersionBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.UserInfoBean
import io.reactivex.Observable

interface MainContract {
    interface View : IView {
        fun requestUserInfoSuccess(userInfoBean: UserInfoBean?)
        fun requestCheckVersionSuccess(checkVersionBean: CheckVersionBean?)
    }

    interface Presenter : IPresenter<View> {
        fun requestUserInfo(userId: String)
        fun requestCheckVersion(sourceVersion: String)
    }

    interface Model : IModel {
        fun requestUserInfo(userId: String): Observable<HttpResult<UserInfoBean>>
        fun requestCheckVersion(sourceVersion: String): Observable<HttpResult<CheckVersionBean>>
    }
}
