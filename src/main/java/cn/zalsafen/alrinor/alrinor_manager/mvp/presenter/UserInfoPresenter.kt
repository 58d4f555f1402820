/*
 * Fetches a user's info by id through UserInfoModel and passes the response data to the view's
 * success callback.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.presenter

import cn.zalsafen.alrinor.alrinor_manager.base.BasePresenter
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.UserInfoContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.UserInfoModel
import unnamed.request

open class UserInfoPresenter : BasePresenter<UserInfoContract.Model, UserInfoContract.View>(),
    UserInfoContract.Presenter {

    override fun createModel(): UserInfoContract.Model? {
        return UserInfoModel()
    }

    override fun requestUserInfo(userId: String) {
        // Safe calls skip the request when the model, or the call it returns, is null.
        mModel?.requestUserInfo( userId)?.request(mModel, mView) {
            mView?.requestUserInfoSuccess(it.data)
        }
    }

}
