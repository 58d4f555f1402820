/*
 * Carries one nullable service ticket; data-class equality compares only that field.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

data class TrainMenuTicketBean(
    // ticket
    val serviceTicket: String?
)
