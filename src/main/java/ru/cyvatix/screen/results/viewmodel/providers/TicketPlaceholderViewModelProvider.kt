package ru.cyvatix.screen.results.viewmodel.providers

import ru.cyvatix.screen.results.viewmodel.TicketPlaceholderViewModel
import ru.cyvatix.screen.results.viewmodel.TicketPlaceholderViewModel.BadgeViewModel

class TicketPlaceholderViewModelProvider {

    /**
     * Pairs the badge with the ticket's segments count. Both values pass through unchanged.
     */
    fun getViewModel(badgeViewModel: BadgeViewModel, segmentsCount: Int) =
        TicketPlaceholderViewModel(badge = badgeViewModel, segmentsCount = segmentsCount)
}
