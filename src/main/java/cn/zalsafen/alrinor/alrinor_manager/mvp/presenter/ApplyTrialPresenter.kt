/*
 * Connects a trial-application screen to ApplyTrialModel. Each method passes its arguments to the
 * model method of the same name and, through request, hands the returned data to the matching view
 * callback.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.presenter

import cn.zalsafen.alrinor.alrinor_manager.base.BasePresenter
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.ApplyTrialContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.ApplyTrialModel

import unnamed.request

class ApplyTrialPresenter : BasePresenter<ApplyTrialContract.Model, ApplyTrialContract.View>(), ApplyTrialContract.Presenter {
    override fun createModel(): ApplyTrialContract.Model? = ApplyTrialModel()

    override fun requestApplyTrial(name: String, mobile: String, checkCode: String?, timeStr: String?, companyName: String?, contactTime: String) {
        // If mModel is null, the safe call ends the chain, so no request is made and the view is
        // never told.
        mModel?.requestApplyTrial(name, mobile, checkCode, timeStr, companyName, contactTime)
                ?.request(mModel, mView) {
                    mView?.requestApplyTrialSuccess(it.data)
                }
    }

    override fun requestVerifyCode(mobile: String?, useType: String) {
        mModel?.requestVerifyCode(mobile, useType)
                ?.request(mModel,mView) {
                    mView?.requestVerifyCodeSuccess(it.data)
                }
    }
}
