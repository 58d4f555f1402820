/*
 * Binds FeedbackAndHelpContract's model and view types to BasePresenter without declaring any
 * members.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.presenter

import cn.zalsafen.alrinor.alrinor_manager.base.BasePresenter
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.FeedbackAndHelpContract

class FeedbackAndHelpPresenter : BasePresenter<FeedbackAndHelpContract.Model, FeedbackAndHelpContract.View>(), FeedbackAndHelpContract.Presenter
