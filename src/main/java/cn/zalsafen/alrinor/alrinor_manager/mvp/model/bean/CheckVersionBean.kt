package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

/**
 * 版本检查. id is null when there is no newer version; force "1" means the update is required.
 */
data class CheckVersionBean(
    val id: String?,
    val version: String?,
    val memo: String?,
    val force: String?,
    // 安装包大小（M）
    val apkSize: String?,
    val updateUrl: String?
)
