/*
 * Collects the Disposables of requests so onDetach can cancel them together.
 */
package cn.zalsafen.alrinor.alrinor_manager.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BaseModel : IModel {

    private val compositeDisposable = CompositeDisposable()

    override fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    /**
     * Cancels every request still running.
     */
    override fun onDetach() {
        // Uses clear rather than dispose, so the container still accepts new Disposables
        // afterwards.
        compositeDisposable.clear()
    }
}
