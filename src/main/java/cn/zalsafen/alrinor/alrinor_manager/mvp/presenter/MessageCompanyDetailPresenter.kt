/*
 * Sends message-detail lookups and message operations to MessageCompanyDetailModel. Each model
 * result goes to the shared request helper along with mModel and mView, and its callback hands the
 * response data to the matching view method. Model and view come from BasePresenter. If either one
 * is null, the safe calls skip the request or the callback.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.presenter

import cn.zalsafen.alrinor.alrinor_manager.base.BasePresenter
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.MessageCompanyDetailContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.MessageCompanyDetailModel
import unnamed.request

class MessageCompanyDetailPresenter : BasePresenter<MessageCompanyDetailContract.Model, MessageCompanyDetailContract.View>(), MessageCompanyDetailContract.Presenter{
    override fun createModel(): MessageCompanyDetailContract.Model? = MessageCompanyDetailModel()

    override fun requestMessageDetail(msgId: String) {
        mModel?.requestMessageDetail(msgId)?.request(mModel, mView) {
            mView?.requestMessageDetailSuccess(it.data)
        }
    }

    override fun requestMappingMessageDetail(msgId: String) {
        mModel?.requestMappingMessageDetail(msgId)?.request(mModel, mView) {
            mView?.requestMappingMessageDetailSuccess(it.data)
        }
    }

    /**
     * The view gets operate back together with the response data, so the callback still carries
     * which operation was asked for.
     */
    override fun requestOperateMessage(userId: String, type: String, operate: String, msgId: String, operateType: String, reason: String) {
        mModel?.requestOperateMessage(userId, type, operate, msgId, operateType, reason)?.request(mModel, mView) {
            mView?.requestOperateMessage(operate, it.data)
        }
    }

}
