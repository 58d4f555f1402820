/*
 * Mutable role and content pair; only content may be null.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

data class AnalysisGptMessage(
    var role: String,
    var content: String?
)
