/*
 * Groups a start time, end time and keywords, all kept as plain strings.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

data class AnalysisGptSEK(
    var  startTime:String,
    var  endTime:String,
    var  keywords:String,
)
