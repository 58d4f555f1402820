/*
 * Lists, likes and posts comments through CommentModel. Each call forwards its arguments to the
 * model and, on success, hands the asserted non-null data to a view callback.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.presenter

import cn.zalsafen.alrinor.alrinor_manager.base.BasePresenter
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.CommentContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.CommentModel

import unnamed.request

class CommentPresenter : BasePresenter<CommentContract.Model, CommentContract.View>(), CommentContract.Presenter {
    override fun createModel(): CommentContract.Model? = CommentModel()

    override fun requestComments(userId: String, type: Int, informationId: String, pageIndex: Int, commentId: String?) {
        mModel?.requestComments(userId, type, informationId, pageIndex, commentId)
                ?.request(mModel, mView) {
                    // The !! requires data to be present. A null data throws inside the callback
                    // instead of reaching the view.
                    mView?.requestCommentsSuccess(it.data!!)
                }
    }

    override fun requestLikeState(userId: String, informationId: String, nice: Int, position: Int, commentId: String) {
        // position is never sent to the model. It is only carried through to
        // requestLikeStateSuccess, so the view gets back the same index it passed in, alongside
        // the result.
        mModel?.requestLikeState(userId, informationId, nice, commentId)
                ?.request(mModel, mView) {
                    mView?.requestLikeStateSuccess(it.data!!,position)
                }
    }

    override fun saveComment(userId: String, informationId: String, content: String, parentCommentId: String?) {
        mModel?.saveComment(userId, informationId, content, parentCommentId)
                ?.request(mModel, mView) {
                    mView?.saveCommentSuccess(it.data!!)
                }
    }


}
