/*
 * Contract for fetching a user's solution product list filtered by product type. The Model returns
 * an Observable of HttpResult<SolutionProductBean>, and the Presenter takes the same two strings
 * but returns Unit. The View gets the nullable bean through its single callback.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.contract

import cn.zalsafen.alrinor.alrinor_manager.base.IModel
import cn.zalsafen.alrinor.alrinor_manager.base.IPresenter
import cn.zalsafen.alrinor.alrinor_manager.base.IView
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.SolutionProductBean

import io.reactivex.Observable

interface SolutionContract {

    interface View : IView {
        fun requestSolutionProductListSuccess(solutionProductBean: SolutionProductBean?)

    }

    interface Model : IModel {
        fun requestSolutionProductList(
            userId: String,
            productType: String
        ): Observable<HttpResult<SolutionProductBean>>


    }

    interface Presenter : IPresenter<View> {
        fun requestSolutionProductList(userId: String, productType: String)

    }

}
