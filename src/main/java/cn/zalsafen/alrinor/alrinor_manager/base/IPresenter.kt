/*
 * The contract the MVP base screens use to attach and release a view.
 */
package cn.zalsafen.alrinor.alrinor_manager.base

interface IPresenter<in V : IView> {

    fun attachView(view: V)

    fun detachView()
}
