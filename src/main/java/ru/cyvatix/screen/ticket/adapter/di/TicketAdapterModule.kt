package ru.cyvatix.screen.ticket.adapter.di

import dagger.Module
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.screen.ticket.params.TicketInitialParams

/** The live search's variant of the adapter module: the ticket opened from the results, [proposal] when the caller holds it. */
@Module
class TicketAdapterModule(initialParams: TicketInitialParams, proposal: Proposal?)
