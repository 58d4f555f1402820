/*
 * Covers loading, posting and liking comments on an information item. Presenter calls go to the
 * same-named Model calls, which return Observables of HttpResult, and results come back through
 * the View callbacks.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.contract

import cn.zalsafen.alrinor.alrinor_manager.base.IModel
import cn.zalsafen.alrinor.alrinor_manager.base.IPresenter
import cn.zalsafen.alrinor.alrinor_manager.base.IView
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommentsBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import io.reactivex.Observable

interface CommentContract {
    interface View: IView{
        fun requestCommentsSuccess(commentsBean: CommentsBean)

        fun saveCommentSuccess(bean: CommonBean)

        fun requestLikeStateSuccess(bean: CommonBean,position: Int)
    }

    interface Presenter: IPresenter<View>{
        /**
         * Defaults declared on interface methods apply when calling through the interface type,
         * and overriding implementations cannot declare their own.
         */
        fun requestComments(userId: String, type: Int, informationId: String, pageIndex: Int, commentId: String? = "")

        fun saveComment(userId: String, informationId: String, content: String, parentCommentId: String? = null)

        /**
         * position is not passed to the Model but is handed back in requestLikeStateSuccess, so
         * the View can tell which row the result is for. Because nice has a default ahead of the
         * required position, omitting nice means passing position by name.
         */
        fun requestLikeState(userId: String,informationId: String,nice: Int = 1,position: Int, commentId: String = "")
    }

    interface Model: IModel{
        fun requestComments(userId: String, type: Int, informationId: String, pageIndex: Int, commentId: String? = ""): Observable<HttpResult<CommentsBean>>

        fun saveComment(userId: String, informationId: String, content: String, parentCommentId: String? = null): Observable<HttpResult<CommonBean>>

        fun requestLikeState(userId: String,informationId: String,nice: Int,commentId: String = ""): Observable<HttpResult<CommonBean>>
    }
}
