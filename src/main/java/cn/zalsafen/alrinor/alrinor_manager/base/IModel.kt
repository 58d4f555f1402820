package cn.zalsafen.alrinor.alrinor_manager.base

import io.reactivex.disposables.Disposable

/**
 * A model keeps the requests it started, so they end with the view.
 */
interface IModel {

    fun addDisposable(disposable: Disposable)

    fun onDetach()
}
