/*
 * One mutable choice entry pairing a message, finish_reason and index.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

data class AnalysisGptChoice(
    var message: AnalysisGptMessage,
    var finish_reason: String,
    var index: Int
)
