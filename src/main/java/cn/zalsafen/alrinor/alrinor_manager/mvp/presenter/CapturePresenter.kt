/*
 * Only supplies a CaptureModel to BasePresenter and declares no request methods of its own.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.presenter

import cn.zalsafen.alrinor.alrinor_manager.base.BasePresenter
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.CaptureContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.CaptureModel

class CapturePresenter : BasePresenter<CaptureContract.Model, CaptureContract.View>(), CaptureContract.Presenter {
    override fun createModel(): CaptureContract.Model? = CaptureModel()
}
