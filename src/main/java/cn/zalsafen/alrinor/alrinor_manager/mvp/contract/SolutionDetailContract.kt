/*
 * Contract for a solution detail screen with two requests: applying for a trial and fetching a
 * product's state for a user. Each Presenter method has the same parameters as the Model method of
 * the same name but returns Unit. The View has one callback per request, taking the nullable
 * result.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.contract

import cn.zalsafen.alrinor.alrinor_manager.base.IModel
import cn.zalsafen.alrinor.alrinor_manager.base.IPresenter
import cn.zalsafen.alrinor.alrinor_manager.base.IView
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.ProductInfoStateBean

import io.reactivex.Observable

interface SolutionDetailContract {

    interface View : IView {

        fun requestApplyTrialSuccess(commonBean: CommonBean?)

        fun getProductInfoState(bean: ProductInfoStateBean?)

    }

    interface Model : IModel {

        fun requestApplyTrial(
            productId: String,
            userId: String,
            contactTime: String
        ): Observable<HttpResult<CommonBean>>

        /**
         * Parameter order here is userId, productId, productType, whereas requestApplyTrial puts
         * productId before userId. Because all are Strings, a positional call that swaps them
         * still compiles.
         */
        fun getProductInfoState(
            userId: String,
            productId: String,
            productType: String
        ): Observable<HttpResult<ProductInfoStateBean>>

    }

    interface Presenter : IPresenter<View> {

        fun requestApplyTrial(
            productId: String,
            userId: String,
            contactTime: String
        )

        fun getProductInfoState(
            userId: String,
            productId: String,
            productType: String
        )

    }

}
