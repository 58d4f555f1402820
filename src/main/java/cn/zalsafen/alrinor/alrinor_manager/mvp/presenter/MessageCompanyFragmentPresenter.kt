/*
 * Loads one page of the message list through MessageCompanyFragmentModel and passes the response
 * data to the view through requestMessageListSuccess.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.presenter

import cn.zalsafen.alrinor.alrinor_manager.base.BasePresenter
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.MessageCompanyFragmentContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.MessageCompanyFragmentModel
import unnamed.request

class MessageCompanyFragmentPresenter : BasePresenter<MessageCompanyFragmentContract.Model, MessageCompanyFragmentContract.View>(), MessageCompanyFragmentContract.Presenter {
    override fun createModel(): MessageCompanyFragmentContract.Model? = MessageCompanyFragmentModel()

    /**
     * pageIndex is passed through unchanged as a string. isShowLoading goes straight to the
     * request helper, so each caller picks that flag for every call.
     */
    override fun requestMessageList(userId: String, msgType: String, pageIndex: String, isShowLoading: Boolean) {
        mModel?.requestMessageList(userId, msgType, pageIndex)?.request(mModel, mView, isShowLoading) {
            mView?.requestMessageListSuccess(it.data)
        }
    }
}
