package cn.zalsafen.alrinor.alrinor_manager.intelligent_search

/**
 * The text a voice input was recognised as.
 */
data class VoiceRecognizeBean(val result: String)
