package ru.cyvatix.screen.ticket.presentation.adapter.adapteritem

/**
 * A row of the ticket details list.
 */
interface TicketItem
