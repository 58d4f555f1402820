/*
 * Passes news-list, like and share requests from the view to the model and returns each result to
 * the view. Every method calls the model through mModel, runs the returned call with the request
 * helper, and on success hands the response data to mView. A null mModel means no request is made.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.presenter

import cn.zalsafen.alrinor.alrinor_manager.base.BasePresenter
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.NewsListContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.NewsListModel

import unnamed.request

class NewsListPresenter :BasePresenter<NewsListContract.Model,NewsListContract.View>(),NewsListContract.Presenter{

    override fun requestNewsListData(userId: String, typeId: String, pageIndex: String, isShowLoading: Boolean) {
        mModel?.requestNewsListData(userId, typeId, pageIndex)
                ?.request(mModel, mView, isShowLoading, onSuccess = {
                    mView?.requestNewsListSuccess(it.data!!)
                })
    }

    /**
     * The position never reaches the model; it only travels back to the view together with the new
     * like state.
     */
    override fun requestLikeState(userId: String, informationId: String, nice: Int,position: Int) {
        mModel?.requestLikeState(userId,informationId,nice)
                ?.request(mModel, mView, onSuccess = {
                    mView?.requestLikeStateSuccess(it.data!!,position)
                })
    }

    override fun requestShare(userId: String, informationId: String,position: Int) {
        mModel?.requestShare(userId,informationId)
                ?.request(mModel, mView, onSuccess = {
                    mView?.requestShareSuccess(it.data!!,position)
                })
    }

    override fun createModel(): NewsListContract.Model? {
        return NewsListModel()
    }
}
