package cn.zalsafen.alrinor.core.mvp;

/**
 * A server answer handed to a page as it came.
 */
public class BaseResponse {
}
