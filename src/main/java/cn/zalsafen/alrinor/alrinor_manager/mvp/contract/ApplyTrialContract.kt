/*
 * Declares the trial application flow as a View, Presenter and Model trio. The View calls a
 * Presenter method, and the matching Model method returns an RxJava Observable of HttpResult.
 * Because Presenter methods return nothing, the outcome reaches the View only through its success
 * callbacks. Two requests are covered: a verification code for a mobile number, and the trial
 * application itself.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.contract

import cn.zalsafen.alrinor.alrinor_manager.base.IModel
import cn.zalsafen.alrinor.alrinor_manager.base.IPresenter
import cn.zalsafen.alrinor.alrinor_manager.base.IView
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.VerifyCodeBean
import io.reactivex.Observable

interface ApplyTrialContract {

    interface View: IView{
        fun requestApplyTrialSuccess(commonBean: CommonBean?)
        fun requestVerifyCodeSuccess(verifyCodeBean: VerifyCodeBean?)
    }

    interface Presenter: IPresenter<View>{
        /**
         * checkCode, timeStr and companyName may be null, while name, mobile and contactTime are
         * required; the Model takes exactly the same parameters.
         */
        fun requestApplyTrial(name: String,
                              mobile: String,
                              checkCode: String?,
                              timeStr: String?,
                              companyName: String?,
                              contactTime: String)

        fun requestVerifyCode(mobile: String?,useType: String)
    }

    interface Model: IModel {
        fun requestApplyTrial(name: String,
                              mobile: String,
                              checkCode: String?,
                              timeStr: String?,
                              companyName: String?,
                              contactTime: String
        ): Observable<HttpResult<CommonBean>>

        fun requestVerifyCode(mobile: String?, useType: String): Observable<HttpResult<VerifyCodeBean>>

    }
}
