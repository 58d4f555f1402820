package cn.zalsafen.alrinor.alrinor_manager.base

/**
 * Type order is Model, View. mModel/mView are fields with explicit getters so that subclasses
 * read them as properties and can also call getMModel()/getMView().
 */
abstract class BasePresenter<M : IModel, V : IView> : IPresenter<V> {

    @JvmField
    protected var mModel: M? = null

    @JvmField
    protected var mView: V? = null

    fun getMModel(): M? = mModel

    fun getMView(): V? = mView

    /**
     * Called on every attachView to supply mModel; presenters without a model keep null.
     */
    open fun createModel(): M? = null

    override fun attachView(view: V) {
        mView = view
        mModel = createModel()
    }

    override fun detachView() {
        mModel?.onDetach()
        mModel = null
        mView = null
    }
}
