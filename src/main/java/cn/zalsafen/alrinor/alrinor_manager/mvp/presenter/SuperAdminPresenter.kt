/*
 * Requests super admin data for a user ID through SuperAdminModel and passes the response data to
 * the view's requestSuperAdmin; the request is skipped when mModel is null, and the callback does
 * nothing when mView is null.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.presenter

import cn.zalsafen.alrinor.alrinor_manager.base.BasePresenter
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.SuperAdminContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.SuperAdminModel

import unnamed.request

class SuperAdminPresenter : BasePresenter<SuperAdminContract.Model, SuperAdminContract.View>() ,
    SuperAdminContract.Presenter {

    override fun createModel(): SuperAdminContract.Model? {
        return SuperAdminModel()
    }

    override fun requestSuperAdmin(userId:String){
        mModel?.requestSuperAdmin(userId)?.request(mModel,mView){
            mView?.requestSuperAdmin(it.data)
        }
    }
}
