/*
 * Ticket list item carrying the countyCodes set of strings.
 */
package ru.cyvatix.screen.ticket.presentation.adapter.adapteritem

data class TicketVisaWarningItem(
    val countyCodes: Set<String>
) : TicketItem
