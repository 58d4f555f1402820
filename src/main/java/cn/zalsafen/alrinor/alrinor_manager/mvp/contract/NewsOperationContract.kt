/*
 * Handles actions on a single news item: sharing it, changing its collection state with an add
 * flag, and checking whether it is collected. Model calls return Observables of HttpResult, and
 * results reach the View callbacks.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.contract

import cn.zalsafen.alrinor.alrinor_manager.base.IModel
import cn.zalsafen.alrinor.alrinor_manager.base.IPresenter
import cn.zalsafen.alrinor.alrinor_manager.base.IView
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CheckNewsCollectBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import io.reactivex.Observable

interface NewsOperationContract {

    interface View: IView{
        fun requestShareSuccess(bean: CommonBean)

        /**
         * The Model's collect request returns HttpResult<Any>, and this callback carries none of
         * it, so only completion is signalled.
         */
        fun requestCollectNewsSuccess()

        fun checkNewsCollectSuccess(checkNewsCollectBean: CheckNewsCollectBean?)

    }

    interface Presenter: IPresenter<View>{
        fun requestShare(userId: String,informationId: String)

        fun requestCollectNews(userId: String,infoId: String,add: String)

        fun checkNewsCollect(userId: String,infoId: String)
    }

    interface Model: IModel{
        fun requestShare(userId: String,informationId: String): Observable<HttpResult<CommonBean>>

        fun requestCollectNews(userId: String,infoId: String,add: String): Observable<HttpResult<Any>>

        fun checkNewsCollect(userId: String,infoId: String): Observable<HttpResult<CheckNewsCollectBean>>
    }
}
