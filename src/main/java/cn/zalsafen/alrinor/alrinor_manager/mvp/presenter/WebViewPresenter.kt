/*
 * Serves a web page screen with five requests (TrainMenu ticket, news collect status, collecting
 * news, app ticket and sharing). WebViewModel builds each request, which goes to the request
 * extension with mModel and mView, and its callback forwards the response data to a matching view
 * method.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.presenter

import android.util.Log
import cn.zalsafen.alrinor.alrinor_manager.base.BasePresenter
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.WebViewContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.WebViewModel
import unnamed.request

class WebViewPresenter : BasePresenter<WebViewContract.Model, WebViewContract.View>()
    , WebViewContract.Presenter {

    override fun createModel(): WebViewContract.Model? {
        return WebViewModel()
    }


    /**
     * 请求 TrainMenu 的 keyTicket
     */
    override fun requestTrainMenuTicket(targetUrl: String) {
        // Passes true as a third request argument, as the two collect calls do; the app-ticket and
        // share calls leave it out.
        mModel?.requestTrainMenuTicket(targetUrl=targetUrl)?.request(mModel, mView, true){
            mView?.requestTrainMenuTicketSuccess(targetUrl=targetUrl,trainMenuTicketBean = it.data)
        }
    }


    /**
     * 请求资讯收藏状态
     */
    override fun checkNewsCollect(userId: String, infoId: String) {
        mModel?.checkNewsCollect(userId=userId,infoId=infoId)?.request(mModel, mView, true){
            mView?.checkNewsCollectSuccess(checkNewsCollectBean = it.data)
        }
    }

    /**
     * 请求收藏资讯
     */
    override fun requestCollectNews(userId: String, infoId: String, add: String) {
        mModel?.requestCollectNews(userId=userId,infoId=infoId,add=add)?.request(mModel, mView, true){
            // The response data is not forwarded; the view is only told that the call succeeded.
            mView?.requestCollectNewsSuccess()
        }
    }

    override fun requestAppTicket(userId: String, productId: String, targetUrl: String) {
        mModel?.requestAppTicket(userId=userId, productId=productId,targetUrl=targetUrl)?.request(mModel, mView){
            Log.d("==============",targetUrl)
            mView?.requestAppTicketSuccess(targetUrl, appTicketBean = it.data)
        }
    }

    override fun requestShare(userId: String, informationId: String) {
        mModel?.requestShare(userId=userId, informationId=informationId)?.request(mModel, mView){
            // The !! requires share data in the response; a null value throws NullPointerException
            // before the view is called.
            mView?.requestShareSuccess(it.data!!)
        }
    }
}
