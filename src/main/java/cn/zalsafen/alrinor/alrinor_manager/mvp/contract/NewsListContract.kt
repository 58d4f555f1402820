/*
 * Drives a paged news list with share and like actions. Presenter calls map to Model calls that
 * return Observables of HttpResult, and results return through the View callbacks.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.contract

import cn.zalsafen.alrinor.alrinor_manager.base.IModel
import cn.zalsafen.alrinor.alrinor_manager.base.IPresenter
import cn.zalsafen.alrinor.alrinor_manager.base.IView
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.NewsBean
import io.reactivex.Observable

interface NewsListContract {
    interface View: IView{
        fun requestNewsListSuccess(newsBean: NewsBean)

        fun requestShareSuccess(bean: CommonBean,position: Int)

        fun requestLikeStateSuccess(bean: CommonBean,position: Int)
    }

    interface Presenter: IPresenter<View>{
        /**
         * pageIndex is a String that defaults to "1"; isShowLoading stays with the Presenter and
         * is not sent to the Model.
         */
        fun requestNewsListData(userId: String,typeId: String,pageIndex: String = "1",isShowLoading: Boolean)

        /**
         * position is not sent to the Model but comes back in the View callback, so the View can
         * tell which list item the result belongs to.
         */
        fun requestShare(userId: String,informationId: String,position: Int)

        fun requestLikeState(userId: String,informationId: String,nice: Int = 1,position: Int)
    }

    interface Model: IModel{
        fun requestNewsListData(userId: String,typeId: String,pageIndex: String): Observable<HttpResult<NewsBean>>

        fun requestShare(userId: String,informationId: String): Observable<HttpResult<CommonBean>>

        fun requestLikeState(userId: String,informationId: String,nice: Int): Observable<HttpResult<CommonBean>>
    }
}
