package ru.cyvatix.screen.results.viewmodel.providers

import ru.cyvatix.screen.results.viewmodel.TicketPlaceholderViewModel
import ru.cyvatix.screen.results.viewmodel.TicketPlaceholderViewModel.BadgeViewModel

class TicketPlaceholderViewModelProvider {

    /**
     * Pairs the badge with its list position. Both values pass through unchanged.
     */
    fun getViewModel(badgeViewModel: BadgeViewModel, position: Int) =
        TicketPlaceholderViewModel(badgeViewModel = badgeViewModel, position = position)
}
