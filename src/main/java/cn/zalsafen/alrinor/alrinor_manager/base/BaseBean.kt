/*
 * Empty open base that beans can extend; it adds no members.
 */
package cn.zalsafen.alrinor.alrinor_manager.base

open class BaseBean
