/*
 * Serves a data screen with five independent requests: the user's products, solution products, a
 * login check by mobile and uuid, a trial application, and user info. Each Presenter method
 * mirrors a Model method that returns an Observable of HttpResult. Each result reaches the View as
 * a nullable bean through the matching success callback.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.contract

import cn.zalsafen.alrinor.alrinor_manager.base.IModel
import cn.zalsafen.alrinor.alrinor_manager.base.IPresenter
import cn.zalsafen.alrinor.alrinor_manager.base.IView
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CheckLoginBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.SolutionProductBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.UserInfoBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.UserProductsBean
import io.reactivex.Observable

interface DataContract {

    interface View : IView {
        fun requestDataProductsSuccess(userProductsBean: UserProductsBean?)

        fun requestSolutionProductListSuccess(solutionProductBean: SolutionProductBean?)

        fun requestCheckLoginSuccess(checkLoginBean: CheckLoginBean?)

        fun requestApplyTrialSuccess(commonBean: CommonBean?)

        fun requestUserInfoSuccess(userInfoBean: UserInfoBean?)

    }

    interface Presenter : IPresenter<View> {
        fun requestDataProducts(userId: String)

        fun requestSolutionProductList(userId: String)

        /**
         * uuid may be null while mobile may not; the Model takes the same pair.
         */
        fun requestCheckLogin(mobile: String, uuid: String?)

        /**
         * Unlike the trial request in ApplyTrialContract, this one carries no verification code or
         * time string, and only companyName may be null.
         */
        fun requestApplyTrial(name: String, mobile: String, companyName: String?, contactTime: String)

        fun requestUserInfo(userId: String)

    }

    interface Model : IModel {
        fun requestDataProducts(userId: String): Observable<HttpResult<UserProductsBean>>

        fun requestSolutionProductList(userId: String): Observable<HttpResult<SolutionProductBean>>

        fun requestCheckLogin(mobile: String, uuid: String?): Observable<HttpResult<CheckLoginBean>>

        fun requestApplyTrial(name: String,
                              mobile: String,
                              companyName: String?,
                              contactTime: String): Observable<HttpResult<CommonBean>>
        fun requestUserInfo(userId: String): Observable<HttpResult<UserInfoBean>>

    }

}
