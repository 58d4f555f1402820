/*
 * Contract for submitting feedback: loading the user's product list, uploading attached images and
 * saving the suggestion. The Presenter's requestSaveSuggestion takes the image list. The Model
 * splits that work into requestUpload on the list and requestSaveSuggestion with an imgUrls
 * string, so an implementation has to connect the two.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.contract

import cn.zalsafen.alrinor.alrinor_manager.base.IModel
import cn.zalsafen.alrinor.alrinor_manager.base.IPresenter
import cn.zalsafen.alrinor.alrinor_manager.base.IView
import cn.zalsafen.alrinor.alrinor_manager.me.bean.SuggestionImageBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.ProductListBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.UploadBean

import io.reactivex.Observable

interface SuggestionContract {

    interface View : IView {

        fun requestProducts(bean: ProductListBean?)

        fun requestSaveSuggestionSuccess(commonBean: CommonBean?)

    }

    interface Model : IModel {

        fun requestProducts(
            userId: String
        ): Observable<HttpResult<ProductListBean>>

        /**
         * Returns UploadBean without the HttpResult wrapper, and the View declares no callback for
         * it.
         */
        fun requestUpload(
            suggestionImgList: List<SuggestionImageBean>
        ): Observable<UploadBean>

        /**
         * Only contactInfo, imgUrls, productId and email are nullable; userId, companyCode, type
         * and question are required Strings.
         */
        fun requestSaveSuggestion(
            userId: String,
            companyCode: String,
            type: String,
            question: String,
            contactInfo: String?,
            imgUrls: String?,
            productId: String?,
            email: String?
        ): Observable<HttpResult<CommonBean>>

    }

    interface Presenter : IPresenter<View> {

        fun requestProducts(userId: String)

        /**
         * Takes the image beans directly where the Model's save call expects an imgUrls string, so
         * every other parameter lines up one to one except this list.
         */
        fun requestSaveSuggestion(
            userId: String,
            companyCode: String,
            type: String,
            question: String,
            contactInfo: String?,
            suggestionImgList: List<SuggestionImageBean>,
            productId: String?,
            email: String?
        )

    }

}
