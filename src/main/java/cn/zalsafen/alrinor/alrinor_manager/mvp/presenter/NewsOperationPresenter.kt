/*
 * Checks whether a news item is collected for a user, changes that state, and shares the item.
 * Each method asks the model through mModel, runs the call with the request helper, and on success
 * reports to mView. A null mModel skips the call.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.presenter

import cn.zalsafen.alrinor.alrinor_manager.base.BasePresenter
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.NewsOperationContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.NewsOperationModel

import unnamed.request

class NewsOperationPresenter : BasePresenter<NewsOperationContract.Model, NewsOperationContract.View>(), NewsOperationContract.Presenter {


    override fun createModel(): NewsOperationContract.Model? {
        return NewsOperationModel()
    }

    /**
     * The third argument, true, goes to request by position, which is the slot requestCollectNews
     * names isShowDialog. The data is forwarded without a null check, unlike in requestShare.
     */
    override fun checkNewsCollect(userId: String, infoId: String) {
        mModel?.checkNewsCollect(userId,infoId)
                ?.request(mModel, mView, true, onSuccess = {
                    mView?.checkNewsCollectSuccess(it.data)
                })
    }

    override fun requestCollectNews(userId: String, infoId: String, add: String) {
        mModel?.requestCollectNews(userId,infoId,add)
                ?.request(mModel, mView, isShowDialog = true,  onSuccess = {
                    mView?.requestCollectNewsSuccess()
                })
    }

    override fun requestShare(userId: String, informationId: String) {
        mModel?.requestShare(userId,informationId)
                ?.request(mModel, mView, onSuccess = {
                    mView?.requestShareSuccess(it.data!!)
                })
    }
}
