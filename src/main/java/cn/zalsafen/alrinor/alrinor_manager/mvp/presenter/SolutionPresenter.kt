/*
 * Loads the solution product list for a user and product type through SolutionModel and forwards
 * the response data to the view; nothing is requested when mModel is null, and no callback reaches
 * a null mView.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.presenter

import cn.zalsafen.alrinor.alrinor_manager.base.BasePresenter
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.SolutionContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.SolutionModel

import unnamed.request

class SolutionPresenter : BasePresenter<SolutionContract.Model, SolutionContract.View>(),
        SolutionContract.Presenter {

    override fun createModel(): SolutionContract.Model? {
        return SolutionModel()
    }

    override fun requestSolutionProductList(userId: String, productType: String) {
        mModel?.requestSolutionProductList(userId, productType)?.request(mModel, mView) {
            mView?.requestSolutionProductListSuccess(it.data)
        }
    }
}
