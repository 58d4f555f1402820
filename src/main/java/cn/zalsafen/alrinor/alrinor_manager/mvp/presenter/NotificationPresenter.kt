/*
 * Requests an app ticket and an app token through mModel and the request helper, and reports each
 * success to mView.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.presenter

import android.util.Log

import cn.zalsafen.alrinor.alrinor_manager.base.BasePresenter
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.NotificationContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.NotificationModel

import unnamed.request

class NotificationPresenter : BasePresenter<NotificationContract.Model, NotificationContract.View>(), NotificationContract.Presenter {


    override fun createModel(): NotificationContract.Model? {
        return NotificationModel()
    }

    override fun requestAppTicket(userId: String, productId: String, targetUrl: String) {
        // The success callback captures targetUrl, logs it at debug level, and passes it back to
        // the view together with the ticket data.
        mModel?.requestAppTicket(userId, productId, targetUrl)
                ?.request(mModel,mView,onSuccess = {
                    Log.d("==============",targetUrl)
                    mView?.requestAppTicketSuccess(targetUrl,it.data)
                })
    }

    override fun requestAppToken(ticket: String) {
        // Only the first element of the returned data list is passed to the view.
        mModel?.requestAppToken(ticket)
                ?.request(mModel,mView,onSuccess = {
                    mView?.requestAppTokenSuccess(it.data!![0])
                })
    }
}
