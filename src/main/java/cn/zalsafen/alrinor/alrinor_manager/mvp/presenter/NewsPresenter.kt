/*
 * Loads the news list for one user. The request goes through mModel and the request helper, and on
 * success the response data is handed unchanged to mView.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.presenter

import cn.zalsafen.alrinor.alrinor_manager.base.BasePresenter
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.NewsContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.NewsModel

import unnamed.request

class NewsPresenter: BasePresenter<NewsContract.Model,NewsContract.View>(),NewsContract.Presenter{

    override fun createModel(): NewsContract.Model? {
        return NewsModel()
    }

    override fun requestNewsList(userId: String) {
       mModel?.requestNewsList(userId)
               ?.request(mModel, mView, onSuccess = {
                   mView?.requestNewsListSuccess(it.data)
               })
    }
}
