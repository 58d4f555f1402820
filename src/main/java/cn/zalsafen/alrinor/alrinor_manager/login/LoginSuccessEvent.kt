/*
 * Empty marker event posted on EventBus once login has completed.
 */
package cn.zalsafen.alrinor.alrinor_manager.login

class LoginSuccessEvent
