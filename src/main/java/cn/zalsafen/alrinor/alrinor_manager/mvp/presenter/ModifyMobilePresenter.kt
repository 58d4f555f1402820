/*
 * Handles changing the account mobile in three steps: request a verification code, check it, then
 * submit the new number. Each step goes through ModifyMobileModel and the request helper. The
 * presenter keeps no state between steps, so it does not enforce their order, and the view must
 * pass mobile, timestr and checkCode in again each time.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.presenter

import cn.zalsafen.alrinor.alrinor_manager.base.BasePresenter
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.ModifyMobileContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.ModifyMobileModel
import unnamed.request

class ModifyMobilePresenter : BasePresenter<ModifyMobileContract.Model, ModifyMobileContract.View>(), ModifyMobileContract.Presenter{
    override fun createModel(): ModifyMobileContract.Model? = ModifyMobileModel()
    override fun requestVerifyCode(mobile: String?, useType: String) {
        mModel?.requestVerifyCode(mobile, useType)?.request(mModel, mView) {
            mView?.requestVerifyCodeSuccess(it.data)
        }
    }

    override fun requestCheckVerifyCode(mobile: String?, useType: String, timestr: String?, checkCode: String) {
        mModel?.requestCheckVerifyCode(mobile, useType, timestr, checkCode)?.request(mModel, mView) {
            // Only an exact, case-sensitive "SUCCESS" status counts as success. Null data or a
            // null status also goes to showError, which may then get a null message.
            if ("SUCCESS" == it.data?.status) {
                mView?.requestCheckVerifyCodeSuccess(it.data)
            } else {
                mView?.showError(it.data?.message)
            }
        }
    }

    override fun requestModifyMobile(userId: String, mobile: String?, timestr: String?, checkCode: String) {
        mModel?.requestModifyMobile(userId, mobile, timestr, checkCode)?.request(mModel , mView) {
            // Same check as the code verification: any status other than "SUCCESS" shows the
            // returned message instead of reporting success.
            if ("SUCCESS" == it.data?.status) {
                mView?.requestModifyMobileSuccess(it.data)
            } else {
                mView?.showError(it.data?.message)
            }
        }
    }


}
