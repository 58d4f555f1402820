/*
 * Describes fetching the news category list for a user. The presenter's requestNewsList calls the
 * model, which returns an Observable of HttpResult<NewsBean>, and the view receives the nullable
 * bean.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.contract

import cn.zalsafen.alrinor.alrinor_manager.base.IModel
import cn.zalsafen.alrinor.alrinor_manager.base.IPresenter
import cn.zalsafen.alrinor.alrinor_manager.base.IView
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.NewsBean
import io.reactivex.Observable

/**
 * 资讯：分类列表
 */
interface NewsContract {

    interface View : IView {
        fun requestNewsListSuccess(newsBean: NewsBean?)
    }

    interface Presenter : IPresenter<View> {
        fun requestNewsList(userId: String)
    }

    interface Model : IModel {
        fun requestNewsList(userId: String): Observable<HttpResult<NewsBean>>
    }
}
