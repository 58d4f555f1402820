/*
 * Holds a response's id, its created value as a string, and its list of choices.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

import cn.zalsafen.alrinor.alrinor_manager.base.BaseBean

data class AnalysisGptResponse(
    var id:String,
    var choices:List<AnalysisGptChoice>,
    var created: String
):BaseBean()
