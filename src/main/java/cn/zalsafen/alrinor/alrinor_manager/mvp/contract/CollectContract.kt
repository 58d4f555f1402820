/*
 * Links the favourites screen together: the presenter's requestCollectList, given a user and a
 * page, goes through the model's Observable of HttpResult<CollectBean> and hands the nullable bean
 * to the view. The showLoading flag stays in the presenter and is not passed to the model.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.contract

import cn.zalsafen.alrinor.alrinor_manager.base.IModel
import cn.zalsafen.alrinor.alrinor_manager.base.IPresenter
import cn.zalsafen.alrinor.alrinor_manager.base.IView
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CollectBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import io.reactivex.Observable

/**
 * 我的收藏
 */
interface CollectContract {

    interface View : IView {
        fun requestCollectListSuccess(collectBean: CollectBean?)
    }

    interface Presenter : IPresenter<View> {
        fun requestCollectList(userId: String, pageIndex: Int, showLoading: Boolean)
    }

    interface Model : IModel {
        fun requestCollectList(userId: String, pageIndex: Int): Observable<HttpResult<CollectBean>>
    }
}
