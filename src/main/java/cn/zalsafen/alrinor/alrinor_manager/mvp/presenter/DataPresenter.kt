/*
 * Collects several separate requests through DataModel: user info, data products, a trial
 * application, solution products and a login check. Each method calls the model method of the same
 * name, chains request with the model and view, and on success forwards it.data to the matching
 * callback. Nothing happens when mModel or mView is null.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.presenter

import cn.zalsafen.alrinor.alrinor_manager.base.BasePresenter
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.DataContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.DataModel

import unnamed.request

class DataPresenter : BasePresenter<DataContract.Model, DataContract.View>(), DataContract.Presenter {
    override fun createModel(): DataContract.Model? = DataModel()

    override fun requestUserInfo(userId: String) {
        mModel?.requestUserInfo(userId)
                ?.request(mModel, mView) {
                    mView?.requestUserInfoSuccess(it.data)
                }
    }

    override fun requestDataProducts(userId: String) {
        mModel?.requestDataProducts(userId)
                ?.request(mModel, mView) {
                    mView?.requestDataProductsSuccess(it.data)
                }
    }

    override fun requestApplyTrial(name: String, mobile: String,  companyName: String?, contactTime: String) {
        // Unlike ApplyTrialPresenter, this trial request sends no checkCode or timeStr. Only name,
        // mobile, companyName and contactTime reach the model.
        mModel?.requestApplyTrial(name, mobile, companyName, contactTime)
                ?.request(mModel, mView) {
                    mView?.requestApplyTrialSuccess(it.data)
                }
    }

    override fun requestSolutionProductList(userId: String) {
        mModel?.requestSolutionProductList(userId)
                ?.request(mModel, mView) {
                    mView?.requestSolutionProductListSuccess(it.data)
                }
    }

    override fun requestCheckLogin(mobile: String, uuid: String?) {
        // uuid may be null and is forwarded to the model unchanged.
        mModel?.requestCheckLogin(mobile, uuid)
                ?.request(mModel, mView) {
                    mView?.requestCheckLoginSuccess(it.data)
                }
    }
}
