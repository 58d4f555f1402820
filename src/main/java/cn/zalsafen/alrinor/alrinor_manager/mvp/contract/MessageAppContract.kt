/*
 * Covers one app's message list plus marking its messages read. The list call carries user,
 * message type, page (as a string) and productCode. Only the presenter takes isShowLoading.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.contract

import cn.zalsafen.alrinor.alrinor_manager.base.IModel
import cn.zalsafen.alrinor.alrinor_manager.base.IPresenter
import cn.zalsafen.alrinor.alrinor_manager.base.IView
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.MessageBean
import io.reactivex.Observable

/**
 * 消息中心：某个应用的消息列表
 */
interface MessageAppContract {

    interface View : IView {
        fun requestMessageListSuccess(messageBean: MessageBean?)

        fun requestReadMsgSuccess(position: Int, commonBean: CommonBean?)
    }

    interface Presenter : IPresenter<View> {
        fun requestMessageList(userId: String, msgType: String, pageIndex: String, productCode: String, isShowLoading: Boolean)

        /**
         * The presenter receives a position the model never sees and passes it back in
         * requestReadMsgSuccess, so the view knows which row the reply belongs to.
         */
        fun requestReadMsg(userId: String, position: Int, productCode: String)
    }

    interface Model : IModel {
        fun requestMessageList(userId: String, msgType: String, pageIndex: String, productCode: String): Observable<HttpResult<MessageBean>>

        fun requestReadMsg(userId: String, productCode: String): Observable<HttpResult<CommonBean>>
    }
}
