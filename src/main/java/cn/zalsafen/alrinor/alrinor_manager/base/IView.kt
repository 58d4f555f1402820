package cn.zalsafen.alrinor.alrinor_manager.base

/**
 * What every MVP view offers the presenters and the request helper.
 */
interface IView {

    fun showLoading()

    fun hideLoading()

    fun showError(errorMsg: String?)
}
