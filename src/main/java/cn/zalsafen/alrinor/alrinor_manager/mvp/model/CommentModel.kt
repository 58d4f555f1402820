/*
 * Builds three comment requests: a page of comments, the like state of a comment, and saving a
 * comment. Each fills a getMap map, converts it with toJsonBody and returns the Observable from
 * AMRetrofitManager's API service. Integer arguments such as type, pageIndex and nice are sent as
 * decimal strings.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model

import android.util.Log

import cn.zalsafen.alrinor.alrinor_manager.base.BaseModel
import cn.zalsafen.alrinor.alrinor_manager.http.AMRetrofitManager
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.CommentContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommentsBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult

import io.reactivex.Observable

import unnamed.getMap
import unnamed.toJsonBody

/**
 * @desc:评论列表 Model 层
 */
class CommentModel : BaseModel(), CommentContract.Model {
    override fun requestComments(
        userId: String,
        type: Int,
        informationId: String,
        pageIndex: Int,
        commentId: String?
    ): Observable<HttpResult<CommentsBean>> {
        val map: HashMap<String?, String?> = this.getMap()
        map["userId"] = userId
        map["type"] = type.toString()
        map["informationId"] = informationId
        // commentId is put even when null, so the key is present either way; how a null is
        // serialised is up to toJsonBody.
        map["commentId"] = commentId
        // For example, pageIndex 2 is sent as the string "2".
        map["pageIndex"] = pageIndex.toString()
        return AMRetrofitManager.getApiService().requestComments(map.toJsonBody())
    }

    override fun requestLikeState(
        userId: String,
        informationId: String,
        nice: Int,
        commentId: String
    ): Observable<HttpResult<CommonBean>> {
        val map: HashMap<String?, String?> = this.getMap()
        map["userId"] = userId
        map["informationId"] = informationId
        map["commentId"] = commentId
        // nice is converted the same way, so 1 becomes "1".
        map["nice"] = nice.toString()
        return AMRetrofitManager.getApiService().requestLikeState(map.toJsonBody())
    }

    override fun saveComment(
        userId: String,
        informationId: String,
        content: String,
        parentCommentId: String?
    ): Observable<HttpResult<CommonBean>> {
        // The map's values are non-null here, so the nullable parent id cannot be put directly and
        // needs the guard below.
        val map: HashMap<String?, String> = this.getMap()
        map["userId"] = userId
        map["informationId"] = informationId
        // parentCommentId is only added when non-null, so a comment without a parent sends no
        // parentCommentId key at all. requestComments does the opposite and puts a null commentId.
        if(parentCommentId != null){
            map["parentCommentId"] = parentCommentId!!
        }
        map["content"] = content
        // Both lines write the full request map, including userId and content, and the parent id
        // to the debug log on every save.
        Log.d("==========6666===",map.toString())
        Log.d("==========6666===",parentCommentId.toString())

        return AMRetrofitManager.getApiService().saveComment(map.toJsonBody())
    }
}
