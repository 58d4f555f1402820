/*
 * Contract for the workbench screen. It covers user products, data products, message counts, user
 * info, a login check, solution products, trial applications and search-text analysis. Presenter
 * methods match Model methods by name and parameters and return Unit, and results go to View
 * callbacks. Search analysis is the only request in this contract with a failure callback, and its
 * Model call returns AnalysisGptResponse without an HttpResult wrapper.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.contract

import cn.zalsafen.alrinor.alrinor_manager.base.IModel
import cn.zalsafen.alrinor.alrinor_manager.base.IPresenter
import cn.zalsafen.alrinor.alrinor_manager.base.IView
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.AnalysisGptResponse
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CheckLoginBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.MessageNumBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.SolutionProductBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.UserInfoBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.UserProductsBean

import io.reactivex.Observable

/**
 * 工作台
 */
interface WorkPlatFormContract {

    interface View : IView {

        fun requestUserProductsSuccess(userProductsBean: UserProductsBean?)

        /**
         * Both the user-products and data-products requests yield UserProductsBean, so the two
         * callbacks keep the results apart by which method is called, not by type.
         */
        fun requestDataProductsSuccess(userProductsBean: UserProductsBean?)

        fun requestMessageNumSuccess(messageNumBean: MessageNumBean?)

        fun requestUserInfoSuccess(userInfoBean: UserInfoBean?)

        fun requestCheckLoginSuccess(checkLoginBean: CheckLoginBean?)

        fun requestSolutionProductListSuccess(solutionProductBean: SolutionProductBean?)

        fun requestApplyTrialSuccess(commonBean: CommonBean?)

        /**
         * Receives three nullable strings rather than the AnalysisGptResponse the Model emits, so
         * these values are derived from that response before this call.
         */
        fun analysisSearchTextSuccess(startTime: String?, endTime: String?, keywords: String?)

        /**
         * Takes no argument, so the View learns only that analysis failed, not why.
         */
        fun analysisSearchTextFailed()
    }

    interface Model : IModel {

        fun requestUserProducts(userId: String): Observable<HttpResult<UserProductsBean>>

        fun requestDataProducts(userId: String): Observable<HttpResult<UserProductsBean>>

        fun requestMessageNum(userId: String): Observable<HttpResult<MessageNumBean>>

        fun requestUserInfo(userId: String): Observable<HttpResult<UserInfoBean>>

        fun requestCheckLogin(mobile: String, uuid: String?): Observable<HttpResult<CheckLoginBean>>

        /**
         * Takes only userId, unlike SolutionContract's version, which also needs productType.
         */
        fun requestSolutionProductList(userId: String): Observable<HttpResult<SolutionProductBean>>

        /**
         * Identifies the applicant by name and mobile with an optional companyName, not by
         * productId and userId as SolutionDetailContract does.
         */
        fun requestApplyTrial(
            name: String,
            mobile: String,
            companyName: String?,
            contactTime: String
        ): Observable<HttpResult<CommonBean>>

        /**
         * searchText is nullable here and on the Presenter, so a missing search text can still
         * reach the Model.
         */
        fun analysisSearchText(searchText: String?): Observable<AnalysisGptResponse>
    }

    interface Presenter : IPresenter<View> {

        fun requestUserProducts(userId: String)

        fun requestDataProducts(userId: String)

        fun requestMessageNum(userId: String)

        fun requestUserInfo(userId: String)

        fun requestCheckLogin(mobile: String, uuid: String?)

        fun requestSolutionProductList(userId: String)

        fun requestApplyTrial(
            name: String,
            mobile: String,
            companyName: String?,
            contactTime: String
        )

        fun analysisSearchText(searchText: String?)
    }
}
