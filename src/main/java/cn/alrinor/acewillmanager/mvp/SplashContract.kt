/*
 * Contract for the splash-ad request: the presenter takes a user id, the model returns an
 * observable of the wrapped ad result, and the view receives the ad.
 */
package cn.alrinor.acewillmanager.mvp

import cn.zalsafen.alrinor.alrinor_manager.base.IModel
import cn.zalsafen.alrinor.alrinor_manager.base.IPresenter
import cn.zalsafen.alrinor.alrinor_manager.base.IView
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.AdBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import io.reactivex.Observable

interface SplashContract {
    interface View : IView {

        /**
         * The ad is nullable, so implementations must handle a reply without one.
         */
        fun requestSplashAdSuccess(bean: AdBean?)

    }

    interface Model : IModel {
        //请求开屏广告
        fun requestSplashAd(userId: String): Observable<HttpResult<AdBean>>
    }


    interface Presenter : IPresenter<View> {
        //请求开屏广告
        fun requestSplashAd(userId: String)
    }

}
