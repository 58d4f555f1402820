/*
 * Describes the growth camp data flow. The presenter takes userId and loginToken, and the model
 * sends both and returns an Observable of HttpResult<GrowthBean>. The view receives the nullable
 * bean in requestGrowthDataSuccess.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.contract

import cn.zalsafen.alrinor.alrinor_manager.base.IModel
import cn.zalsafen.alrinor.alrinor_manager.base.IPresenter
import cn.zalsafen.alrinor.alrinor_manager.base.IView
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.GrowthBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import io.reactivex.Observable

/**
 * 成长营
 */
interface GrowthContract {

    interface View : IView {
        fun requestGrowthDataSuccess(growthBean: GrowthBean?)
    }

    interface Presenter : IPresenter<View> {
        fun requestGrowthData(userId: String, loginToken: String)
    }

    interface Model : IModel {
        fun requestGrowthData(userId: String, loginToken: String): Observable<HttpResult<GrowthBean>>
    }
}
