/*
 * Forwards work-platform requests to the model and passes the results to the view. Each method
 * asks mModel for a request object and runs it through the `request` extension with the model and
 * view. On success it hands `it.data` to the matching view callback. When mModel is null, no
 * request is made. analysisSearchText instead reads the first reply choice as JSON and reports a
 * start time, end time and keywords, or a failure.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.presenter

import cn.zalsafen.alrinor.alrinor_manager.base.BasePresenter
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.WorkPlatFormContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.WorkPlatformModel
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.AnalysisGptSEK

import com.blankj.utilcode.util.GsonUtils

import unnamed.request

class WorkPlatformPresenter : BasePresenter<WorkPlatFormContract.Model, WorkPlatFormContract.View>(), WorkPlatFormContract.Presenter {
    /**
     * Returns a new WorkPlatformModel, which is the model used by the request methods below.
     */
    override fun createModel(): WorkPlatFormContract.Model? {
        return WorkPlatformModel()
    }

    override fun requestUserInfo(userId: String) {
        mModel?.requestUserInfo(userId)?.request(getMModel(), getMView(), onSuccess = {
            mView?.requestUserInfoSuccess(it.data)
        })
    }

    override fun requestUserProducts(userId: String) {
        mModel?.requestUserProducts(userId)?.request(getMModel(), getMView(), onSuccess = {
            mView?.requestUserProductsSuccess(it.data)
        })
    }

    override fun requestDataProducts(userId: String) {
        mModel?.requestDataProducts(userId)?.request(getMModel(), getMView(), onSuccess = {
            mView?.requestDataProductsSuccess(it.data)
        })
    }

    override fun requestMessageNum(userId: String) {
        mModel?.requestMessageNum(userId)?.request(getMModel(), getMView(), onSuccess = {
            mView?.requestMessageNumSuccess(it.data)
        })
    }

    /**
     * companyName may be null and is passed to the model unchanged.
     */
    override fun requestApplyTrial(name: String, mobile: String, companyName: String?, contactTime: String) {
        mModel?.requestApplyTrial(name, mobile, companyName, contactTime)?.request(getMModel(), getMView(), onSuccess = {
            mView?.requestApplyTrialSuccess(it.data)
        })
    }

    override fun requestSolutionProductList(userId: String) {
        mModel?.requestSolutionProductList(userId)?.request(getMModel(), getMView(), onSuccess = {
            mView?.requestSolutionProductListSuccess(it.data)
        })
    }

    /**
     * uuid is nullable and is forwarded as given.
     */
    override fun requestCheckLogin(mobile: String, uuid: String?) {
        mModel?.requestCheckLogin(mobile, uuid)?.request(getMModel(), getMView(), onSuccess = {
            mView?.requestCheckLoginSuccess(it.data)
        })
    }

    override fun analysisSearchText(searchText: String?) {
        mModel?.analysisSearchText(searchText)
                ?.request(getMModel(), getMView(), onSuccess = {
                    try {
                        // Indexing choices[0] throws on an empty list, and the catch below turns
                        // that into analysisSearchTextFailed.
                        val message = it.choices[0].message
                        if (message.content != null) {
                            // Strip newlines and backslashes so the reply parses as JSON
                            val json = message.content?.replace("\n", "")?.replace("\\", "")
                            // Malformed JSON throws and is caught below. A null result still
                            // reaches the view, as three null values.
                            val sek = GsonUtils.fromJson(json, AnalysisGptSEK::class.java)
                            val startTime = sek?.startTime
                            val endTime = sek?.endTime
                            val keywords = sek?.keywords
                            mView?.analysisSearchTextSuccess(startTime, endTime, keywords)
                        } else {
                            mView?.analysisSearchTextFailed()
                        }
                    } catch (e: Exception) {
                        // Parse or index errors end in the same callback as null content, so the
                        // view cannot tell these cases apart.
                        mView?.analysisSearchTextFailed()
                    }
                })
    }

}
