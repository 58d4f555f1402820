/*
 * Mutable role and content pair where both must be non-null.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

data class AnalysisGptRequest(
    var role: String,
    var content: String
)
