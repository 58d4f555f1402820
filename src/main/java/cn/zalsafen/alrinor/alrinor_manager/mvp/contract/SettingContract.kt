/*
 * Contract for the settings screen: loading and updating user info, a login check and image
 * upload. Model calls return Observables, and most are wrapped in HttpResult. The Presenter
 * mirrors them with Unit returns plus extra display flags, and the View receives the outcomes.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.contract

import cn.zalsafen.alrinor.alrinor_manager.base.IModel
import cn.zalsafen.alrinor.alrinor_manager.base.IPresenter
import cn.zalsafen.alrinor.alrinor_manager.base.IView
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CheckLoginBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.UploadBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.UserInfoBean

import io.reactivex.Observable

interface SettingContract {

    interface View : IView {

        fun requestUserInfoSuccess(userInfoBean: UserInfoBean?)

        /**
         * isSendEvent, isShowToast and preTips appear on the Presenter and here but not on
         * Model.requestUpdateUserInfo, which takes only userId and the bean, so they travel
         * alongside the request rather than in it.
         */
        fun requestUpdateUserInfoSuccess(
            commonBean: CommonBean?,
            isSendEvent: Boolean,
            isShowToast: Boolean,
            preTips: String?
        )

        fun requestCheckLoginSuccess(checkLoginBean: CheckLoginBean?)

        fun requestUploadSuccess(imgUrl: String)

    }

    interface Model : IModel {

        fun requestUserInfo(
            userId: String
        ): Observable<HttpResult<UserInfoBean>>


        fun requestCheckLogin(
            mobile: String, uuid: String?
        ): Observable<HttpResult<CheckLoginBean>>


        fun requestUpdateUserInfo(
            userId: String,
            userInfoBean: UserInfoBean?
        ): Observable<HttpResult<CommonBean>>

        /**
         * Yields UploadBean with no HttpResult wrapper, while the View callback receives a plain
         * non-null image URL string instead of the bean.
         */
        fun requestUpload(path: String): Observable<UploadBean>

    }

    interface Presenter : IPresenter<View> {

        fun requestUserInfo(userId: String)

        fun requestUpdateUserInfo(
            userId: String,
            userInfoBean: UserInfoBean?,
            isSendEvent: Boolean,
            isShowToast: Boolean = true,
            preTips: String?
        )

        fun requestCheckLogin(mobile: String, uuid: String?)

        fun requestUpload(path: String)

    }

}
