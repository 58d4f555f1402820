package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

/**
 * 用户信息
 */
data class UserInfoBean(
    // 用户所属公司
    val companyName: String?,
    // 公司编码
    val companyCode: String?,
    // 姓名
    var name: String?,
    // 头像地址
    var headPic: String?,
    // 电话
    var mobile: String?,
    // 角色
    val duty: String?,
    // 性别
    var gender: String?,
    // 系统通知
    var msgNotice: String?,
    // 企业通知
    var companyNotice: String?,
    // 紧急通知
    var urgentNotice: String?,
    // 公共通知
    var commonNotice: String?,
    // 跳转配置
    // 产品id
    var seatNoticeProductId: String?,
    // 跳转url
    var seatNoticeTargetUrl: String?
)
