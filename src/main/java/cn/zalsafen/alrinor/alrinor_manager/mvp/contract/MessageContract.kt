/*
 * Describes the message centre's unread counts and read marking. requestMessageCount yields a
 * MessageNumBean, and requestReadMsg takes a user and a productCode and yields a CommonBean. Each
 * result reaches its matching view callback as a nullable bean.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.contract

import cn.zalsafen.alrinor.alrinor_manager.base.IModel
import cn.zalsafen.alrinor.alrinor_manager.base.IPresenter
import cn.zalsafen.alrinor.alrinor_manager.base.IView
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.MessageNumBean
import io.reactivex.Observable

/**
 * 消息中心：未读数与已读
 */
interface MessageContract {

    interface View : IView {
        fun requestMessageCountSuccess(messageNumBean: MessageNumBean?)

        fun requestReadMsgSuccess(commonBean: CommonBean?)
    }

    interface Presenter : IPresenter<View> {
        fun requestMessageCount(userId: String)

        /**
         * Unlike MessageAppContract.requestReadMsg, no row position is passed through, so the
         * view's callback receives only the CommonBean.
         */
        fun requestReadMsg(userId: String, productCode: String)
    }

    interface Model : IModel {
        fun requestMessageCount(userId: String): Observable<HttpResult<MessageNumBean>>

        fun requestReadMsg(userId: String, productCode: String): Observable<HttpResult<CommonBean>>
    }
}
