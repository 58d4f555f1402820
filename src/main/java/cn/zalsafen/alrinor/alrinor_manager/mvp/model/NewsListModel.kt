/*
 * Fetches a page of news for a type, sets the like state of a news item and records a share. Each
 * fills a getMap map, converts it with toJsonBody and returns the Observable from
 * AMRetrofitManager's API service. The like request reuses the comment endpoint's service call
 * with a smaller body.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model

import cn.zalsafen.alrinor.alrinor_manager.base.BaseModel
import cn.zalsafen.alrinor.alrinor_manager.http.AMRetrofitManager
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.NewsListContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.NewsBean

import io.reactivex.Observable

import unnamed.getMap
import unnamed.toJsonBody

/**
 * @desc:新闻列表 Model 层
 */
class NewsListModel : BaseModel(), NewsListContract.Model {
    /**
     * pageIndex arrives as a String and is passed on unchanged, whereas CommentModel converts an
     * Int page index.
     */
    override fun requestNewsListData(
        userId: String,
        typeId: String,
        pageIndex: String
    ): Observable<HttpResult<NewsBean>> {
        val map: HashMap<String?, String> = this.getMap()
        map["userId"] = userId
        map["typeId"] = typeId
        map["pageIndex"] = pageIndex
        return AMRetrofitManager.getApiService().requestNewsList(map.toJsonBody())
    }

    /**
     * Calls the same requestLikeState service method as CommentModel but sends no commentId key.
     */
    override fun requestLikeState(
        userId: String,
        informationId: String,
        nice: Int
    ): Observable<HttpResult<CommonBean>> {
        val map: HashMap<String?, String?> = this.getMap()
        map["userId"] = userId
        map["informationId"] = informationId
        // nice is sent as its decimal string, so 1 becomes "1".
        map["nice"] = nice.toString()
        return AMRetrofitManager.getApiService().requestLikeState(map.toJsonBody())
    }

    /**
     * The body holds only userId and informationId.
     */
    override fun requestShare(
        userId: String,
        informationId: String
    ): Observable<HttpResult<CommonBean>> {
        val map: HashMap<String?, String?> = this.getMap()
        map["userId"] = userId
        map["informationId"] = informationId
        return AMRetrofitManager.getApiService().requestShare(map.toJsonBody())
    }
}
