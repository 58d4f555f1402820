/*
 * Gets a user's message count and marks messages as read through MessageModel, then forwards each
 * response's data to the view.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.presenter

import cn.zalsafen.alrinor.alrinor_manager.base.BasePresenter
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.MessageContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.MessageModel
import unnamed.request

class MessagePresenter : BasePresenter<MessageContract.Model, MessageContract.View>(), MessageContract.Presenter{
    override fun createModel(): MessageContract.Model? = MessageModel()

    override fun requestMessageCount(userId: String) {
        // Both requests here pass a fixed false in the slot where MessageCompanyFragmentPresenter
        // passes isShowLoading, so callers cannot change that flag.
        mModel?.requestMessageCount(userId)?.request(mModel, mView, false) {
            mView?.requestMessageCountSuccess(it.data)
        }
    }

    override fun requestReadMsg(userId: String, productCode: String) {
        mModel?.requestReadMsg(userId, productCode)?.request(mModel, mView, false) {
            mView?.requestReadMsgSuccess(it.data)
        }
    }
}
