package cn.zalsafen.alrinor.core.utils.userPrivilege.bean;

/**
 * The signed-in user's basic info, stored as JSON by UserInfoOrParamUtils.
 */
public class BasicInfo {
}
