/*
 * Describes fetching the per-app message groups for a user. The presenter's requestAppList calls
 * the model, which returns an Observable of HttpResult<ProductMessageBean>, and the view gets the
 * nullable bean in requestAppListSuccess.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.contract

import cn.zalsafen.alrinor.alrinor_manager.base.IModel
import cn.zalsafen.alrinor.alrinor_manager.base.IPresenter
import cn.zalsafen.alrinor.alrinor_manager.base.IView
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.ProductMessageBean
import io.reactivex.Observable

/**
 * 消息中心：应用消息页（按应用分组）
 */
interface MessageAppFragmentContract {

    interface View : IView {
        fun requestAppListSuccess(productMessageBean: ProductMessageBean?)
    }

    interface Presenter : IPresenter<View> {
        fun requestAppList(userId: String)
    }

    interface Model : IModel {
        fun requestAppList(userId: String): Observable<HttpResult<ProductMessageBean>>
    }
}
