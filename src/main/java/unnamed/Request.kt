package unnamed

import cn.zalsafen.alrinor.alrinor_manager.base.IModel
import cn.zalsafen.alrinor.alrinor_manager.base.IView
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.UploadBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Runs the request on io and answers on the main thread. The loading dialog shows only when
 * isShowDialog. A refused envelope (code other than 200) or a failure goes to view.showError,
 * unless isShowError is false; the request ends with the model (presenter detached).
 */
fun <T> Observable<T>.request(
    model: IModel?,
    view: IView?,
    isShowDialog: Boolean = false,
    isShowError: Boolean = true,
    onSuccess: (T) -> Unit
) {
    if (isShowDialog) view?.showLoading()
    val disposable = subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally { if (isShowDialog) view?.hideLoading() }
        .subscribe({
            if (it is HttpResult<*> && !it.isSuccess()) {
                if (isShowError) view?.showError(it.message)
            } else {
                onSuccess(it)
            }
        }, {
            if (isShowError) view?.showError(it.message)
        })
    model?.addDisposable(disposable)
}

/**
 * Upload: hands on the uploaded image's url; an answer without one is reported as an error.
 */
fun Observable<UploadBean>.requestUpload(model: IModel?, view: IView?, onSuccess: (String?) -> Unit) {
    request(model, view, true) {
        if (it.imgUrl.isNullOrEmpty()) view?.showError(it.message) else onSuccess(it.imgUrl)
    }
}
