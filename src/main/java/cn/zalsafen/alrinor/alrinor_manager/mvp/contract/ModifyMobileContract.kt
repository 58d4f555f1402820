/*
 * Describes requesting a verification code, checking it and binding a new number. Each presenter
 * method maps onto a model call that returns an Observable, and results come back through the
 * three view callbacks.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.contract

import cn.zalsafen.alrinor.alrinor_manager.base.IModel
import cn.zalsafen.alrinor.alrinor_manager.base.IPresenter
import cn.zalsafen.alrinor.alrinor_manager.base.IView
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.VerifyCodeBean
import io.reactivex.Observable

/**
 * 修改手机号：第一步校验原手机号，第二步绑定新手机号
 */
interface ModifyMobileContract {

    interface View : IView {
        fun requestVerifyCodeSuccess(verifyCodeBean: VerifyCodeBean?)

        /**
         * Only step one checks a code on its own, so step two keeps this empty body.
         */
        fun requestCheckVerifyCodeSuccess(commonBean: CommonBean?) {}

        /**
         * Only step two changes the number, so step one keeps this empty body.
         */
        fun requestModifyMobileSuccess(commonBean: CommonBean?) {}
    }

    interface Presenter : IPresenter<View> {
        fun requestVerifyCode(mobile: String?, useType: String)

        /**
         * mobile and timestr are nullable here and are handed on as such to the model, which puts
         * them into the request map unchanged.
         */
        fun requestCheckVerifyCode(mobile: String?, useType: String, timestr: String?, checkCode: String)

        /**
         * Binding sends userId together with the same mobile, timestr and checkCode fields as the
         * check, but without useType.
         */
        fun requestModifyMobile(userId: String, mobile: String?, timestr: String?, checkCode: String)
    }

    interface Model : IModel {
        fun requestVerifyCode(mobile: String?, useType: String): Observable<HttpResult<VerifyCodeBean>>

        fun requestCheckVerifyCode(mobile: String?, useType: String, timestr: String?, checkCode: String): Observable<HttpResult<CommonBean>>

        fun requestModifyMobile(userId: String, mobile: String?, timestr: String?, checkCode: String): Observable<HttpResult<CommonBean>>
    }
}
