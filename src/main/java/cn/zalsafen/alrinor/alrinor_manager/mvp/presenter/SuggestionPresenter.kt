/*
 * Submits user suggestions, optionally uploading images first, and fetches the user's products
 * through SuggestionModel. requestSaveSuggestion picks between two private paths by image count,
 * and both end in the same request call and the same status check before telling the view.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.presenter

import cn.zalsafen.alrinor.alrinor_manager.base.BasePresenter
import cn.zalsafen.alrinor.alrinor_manager.me.bean.SuggestionImageBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.SuggestionContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.SuggestionModel

import io.reactivex.schedulers.Schedulers

import unnamed.request

class SuggestionPresenter : BasePresenter<SuggestionContract.Model, SuggestionContract.View>(), SuggestionContract.Presenter {

    override fun createModel(): SuggestionContract.Model? {
        return SuggestionModel()
    }

    override fun requestSaveSuggestion(userId:String,companyCode: String, type: String, question: String, contactInfo: String?, suggestionImgList: List<SuggestionImageBean>,productId:String?,email: String?) {
        // Two or more images go through the upload-then-save chain; an empty or one-element list
        // goes straight to saveSuggestion, which sends an empty image URL.
        if (suggestionImgList.size > 1) {
            flatMapSaveSuggestion(userId,companyCode, suggestionImgList, type, question, contactInfo,productId,email)
        } else {
            saveSuggestion(userId,companyCode, type, question, contactInfo,productId,email)
        }
    }

    override fun requestProducts(userId: String) {
        mModel?.requestProducts(userId)?.request(mModel, mView) {
            mView?.requestProducts(it.data)
        }
    }

    private fun saveSuggestion(userId: String, companyCode: String, type: String, question: String, contactInfo: String?,productId: String?,email: String?) {
        mModel
                ?.requestSaveSuggestion(userId,companyCode,type,question,contactInfo,"",productId,email)
                ?.request(mModel, mView) {
                    // Only the exact string "SUCCESS" counts as success; any other status, or null
                    // data, sends data's message, possibly null, to showError.
                    if (it.data?.status == "SUCCESS") {
                        mView?.requestSaveSuggestionSuccess(it.data)
                    } else {
                        mView?.showError(it.data?.message)
                    }
                }
    }

    private fun flatMapSaveSuggestion(userId: String, companyCode: String, suggestionImgList: List<SuggestionImageBean>,
                                      type: String, question: String, contactInfo: String?,productId: String?,email: String?) {
        // The upload runs and is observed on the io scheduler, and flatMap feeds each upload
        // result's imgUrl into a save request, so the save only starts after the upload emits.
        mModel?.requestUpload(suggestionImgList)?.subscribeOn(Schedulers.io())!!.observeOn(Schedulers.io()).flatMap {
            mModel?.requestSaveSuggestion(userId,companyCode,type,question, contactInfo, it.imgUrl,productId,email)!!
        }.request(mModel, mView) {
            if (it.data?.status == "SUCCESS") {
                mView?.requestSaveSuggestionSuccess(it.data)
            } else {
                mView?.showError(it.data?.message)
            }
        }
    }
}
