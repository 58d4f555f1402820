/*
 * Handles a message detail screen: fetching a message or a mapping message by msgId, and operating
 * on a message. Model calls return Observables of HttpResult, and results reach the View through
 * its callbacks.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.contract

import cn.zalsafen.alrinor.alrinor_manager.base.IModel
import cn.zalsafen.alrinor.alrinor_manager.base.IPresenter
import cn.zalsafen.alrinor.alrinor_manager.base.IView
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.MappingMessageDetailBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.MessageDetailBean
import io.reactivex.Observable

interface MessageCompanyDetailContract {

    interface View: IView{
        fun requestMessageDetailSuccess(messageDetailBean: MessageDetailBean?)

        fun requestOperateMessage(operate: String,commonBean: CommonBean?)

        fun requestMappingMessageDetailSuccess(messageDetailBean: MappingMessageDetailBean?)
    }

    interface Presenter: IPresenter<View>{
        fun requestMessageDetail(msgId: String)

        /**
         * type defaults to "0" only on the Presenter, and required parameters follow it, so
         * skipping type needs named arguments. operate is passed back in the View's
         * requestOperateMessage so the View can tell which operation finished.
         */
        fun requestOperateMessage(userId: String,type: String = "0",operate: String,msgId: String,operateType: String,reason: String)

        fun requestMappingMessageDetail(msgId: String)
    }

    interface Model: IModel{
        fun requestMessageDetail(msgId: String): Observable<HttpResult<MessageDetailBean>>

        fun requestOperateMessage(userId: String,type: String,operate: String,msgId: String,operateType: String,reason: String): Observable<HttpResult<CommonBean>>

        fun requestMappingMessageDetail(msgId: String): Observable<HttpResult<MappingMessageDetailBean>>
    }
}
