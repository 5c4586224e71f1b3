/*
 * Placeholder list item for a ticket: a segment count and an optional badge of text on a packed
 * color-int background.
 */
package ru.cyvatix.screen.results.viewmodel

import androidx.annotation.ColorInt
import cyvatix.flights.search.results.baseitem.ResultItem

data class TicketPlaceholderViewModel(
    val badge: BadgeViewModel?,
    val segmentsCount: Int,
) : ResultItem {
    data class BadgeViewModel(@ColorInt val bgColor: Int, val text: String)
}
