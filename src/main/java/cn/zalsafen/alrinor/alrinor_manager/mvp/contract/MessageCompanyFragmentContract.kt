/*
 * Describes paging the company message list. Presenter and model take user, message type and page
 * index as strings, and the presenter also takes isShowLoading. The view receives the nullable
 * MessageBean. Unlike MessageAppContract, no productCode is passed.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.contract

import cn.zalsafen.alrinor.alrinor_manager.base.IModel
import cn.zalsafen.alrinor.alrinor_manager.base.IPresenter
import cn.zalsafen.alrinor.alrinor_manager.base.IView
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.MessageBean
import io.reactivex.Observable

/**
 * 消息中心：企业消息页
 */
interface MessageCompanyFragmentContract {

    interface View : IView {
        fun requestMessageListSuccess(messageBean: MessageBean?)
    }

    interface Presenter : IPresenter<View> {
        fun requestMessageList(userId: String, msgType: String, pageIndex: String, isShowLoading: Boolean)
    }

    interface Model : IModel {
        fun requestMessageList(userId: String, msgType: String, pageIndex: String): Observable<HttpResult<MessageBean>>
    }
}
