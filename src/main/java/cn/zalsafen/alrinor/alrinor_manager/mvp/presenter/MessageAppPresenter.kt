/*
 * Fetches a paged message list and marks messages read. MessageAppModel builds both calls, which
 * go through the shared request helper and report to separate view callbacks.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.presenter

import cn.zalsafen.alrinor.alrinor_manager.base.BasePresenter
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.MessageAppContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.MessageAppModel

import unnamed.request

class MessageAppPresenter : BasePresenter<MessageAppContract.Model, MessageAppContract.View>()
    , MessageAppContract.Presenter {

    override fun createModel(): MessageAppContract.Model? {
        return MessageAppModel()
    }

    override fun requestMessageList(
        userId: String,
        msgType: String,
        pageIndex: String,
        productCode: String,
        isShowLoading: Boolean
    ) {
        // The caller's isShowLoading is passed through as request's third argument.
        mModel?.requestMessageList(userId, msgType, pageIndex, productCode)?.request(mModel, mView, isShowLoading) {
            mView?.requestMessageListSuccess(it.data)
        }
    }

    override fun requestReadMsg(userId: String, position: Int, productCode: String) {
        // position is never sent to the model. It is kept only in the closure, so the view learns
        // which row the reply belongs to. False is passed as the third argument.
        mModel?.requestReadMsg(userId, productCode)?.request(mModel, mView, false) {
            mView?.requestReadMsgSuccess(position, it.data)
        }
    }
}
