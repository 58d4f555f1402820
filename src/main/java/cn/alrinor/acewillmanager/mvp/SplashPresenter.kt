/*
 * Ties the splash view to a SplashModel, so the ad request runs through the request extension and
 * only the reply's data reaches the view.
 */
package cn.alrinor.acewillmanager.mvp

import android.util.Log
import cn.zalsafen.alrinor.alrinor_manager.base.BasePresenter
import unnamed.request

class SplashPresenter  : BasePresenter<SplashContract.Model, SplashContract.View>(), SplashContract.Presenter{

    override fun createModel(): SplashContract.Model? {
        return SplashModel()
    }

    override fun requestSplashAd(userId: String) {
        Log.d("====请求2======", userId.toString())
        // If mModel is null, no request is made and the view gets no callback.
        mModel?.requestSplashAd(userId)?.request(mModel, mView) {
            mView?.requestSplashAdSuccess(it.data)
        }
    }


}
