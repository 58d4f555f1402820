/*
 * Fetches the news categories by adding only userId to a getMap() map, sending it as a JSON body
 * to requestNewsList and returning that call's Observable.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model

import cn.zalsafen.alrinor.alrinor_manager.base.BaseModel
import cn.zalsafen.alrinor.alrinor_manager.http.AMRetrofitManager
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.NewsContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.NewsBean

import io.reactivex.Observable

import unnamed.getMap
import unnamed.toJsonBody

/**
 * @desc:资讯分类 Model 层. Same endpoint as NewsListModel, without typeId and pageIndex.
 */
class NewsModel : BaseModel(), NewsContract.Model {
    override fun requestNewsList(userId: String): Observable<HttpResult<NewsBean>> {
        val map: HashMap<String?, String?> = this.getMap()
        map["userId"] = userId
        return AMRetrofitManager.getApiService().requestNewsList(map.toJsonBody())
    }
}
