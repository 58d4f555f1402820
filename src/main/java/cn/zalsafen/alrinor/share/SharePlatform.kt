/*
 * Share targets offered by ShareDialog; SAVE has no share branch there.
 */
package cn.zalsafen.alrinor.share

/**
 * 分享平台枚举
 */
enum class SharePlatform {
    PLATFORM_WX,
    PLATFORM_MOMENTS,
    PLATFORM_QQ,
    PLATFORM_SINA,
    PLATFORM_DING,
    PLATFORM_COPY_LINK,
    PLATFORM_SYSTEM,
    SAVE
}
