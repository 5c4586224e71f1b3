/*
 * Wraps a tint colour and a label into a BadgeViewModel, with the tint used as the badge's
 * background colour.
 */
package ru.cyvatix.screen.results.viewmodel.providers

import androidx.annotation.ColorInt
import ru.cyvatix.screen.results.viewmodel.TicketPlaceholderViewModel.BadgeViewModel

class BadgePlaceholderViewModelProvider {

    fun getViewModel(@ColorInt iconTint: Int, text: String): BadgeViewModel {
        return BadgeViewModel(bgColor = iconTint, text = text)
    }
}
