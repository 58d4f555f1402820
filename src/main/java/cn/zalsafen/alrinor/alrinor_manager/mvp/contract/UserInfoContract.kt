/*
 * Has the same shape as MeContract: a presenter call taking only userId, a model returning an
 * Observable of HttpResult<UserInfoBean>, and a view callback that receives the nullable bean.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.contract

import cn.zalsafen.alrinor.alrinor_manager.base.IModel
import cn.zalsafen.alrinor.alrinor_manager.base.IPresenter
import cn.zalsafen.alrinor.alrinor_manager.base.IView
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.UserInfoBean
import io.reactivex.Observable

interface UserInfoContract {

    interface View : IView {
        fun requestUserInfoSuccess(userInfoBean: UserInfoBean?)
    }

    interface Presenter : IPresenter<View> {
        fun requestUserInfo(userId: String)
    }

    interface Model : IModel {
        fun requestUserInfo(userId: String): Observable<HttpResult<UserInfoBean>>
    }
}
