/*
 * Loads the list of apps for a user. MessageAppFragmentModel builds the call, the shared request
 * helper runs it, and the response's data is handed to the view unchanged.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.presenter

import cn.zalsafen.alrinor.alrinor_manager.base.BasePresenter
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.MessageAppFragmentContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.MessageAppFragmentModel

import unnamed.request

class MessageAppFragmentPresenter : BasePresenter<MessageAppFragmentContract.Model, MessageAppFragmentContract.View>()
    , MessageAppFragmentContract.Presenter {

    override fun createModel(): MessageAppFragmentContract.Model? {
        // Returns a new model instance on each call.
        return MessageAppFragmentModel()
    }

    override fun requestAppList(userId: String) {
        mModel?.requestAppList(userId)?.request(mModel, mView) {
            mView?.requestAppListSuccess(it.data)
        }
    }
}
