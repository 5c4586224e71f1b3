package ru.cyvatix.screen.ticket.domain.usecase.ticket

import cyvatix.search.shared.modelids.TicketSign
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import ru.cyvatix.screen.ticket.data.datasource.TicketDataSource
import ru.cyvatix.screen.ticket.data.repository.CurrentTicketRepository
import ru.cyvatix.screen.ticket.domain.model.TicketData

/** Makes the ticket [sign] the screen's ticket; the data source selects it too. */
class ChangeCurrentTicketUseCase(
    private val repository: CurrentTicketRepository,
    private val dataSource: TicketDataSource,
) {
    operator fun invoke(sign: TicketSign) = invoke(sign.origin)

    operator fun invoke(sign: String) {
        dataSource.select(sign, repository.selectedOfferType)
        repository.setSign(sign)
    }
}

/** The screen's ticket with its selected offer type, as the data source has it now. */
class GetCurrentTicketUseCase(
    private val repository: CurrentTicketRepository,
    private val dataSource: TicketDataSource,
) {
    operator fun invoke(): TicketData = dataSource.get(repository.currentSign, repository.selectedOfferType)
}

/** Whether the screen has set its ticket yet. */
class HasCurrentTicketUseCase(private val repository: CurrentTicketRepository) {
    operator fun invoke(): Boolean = repository.hasTicket
}

/** The screen's ticket, again whenever the ticket, its offer type or its data change. */
class ObserveCurrentTicketUseCase(
    private val repository: CurrentTicketRepository,
    private val dataSource: TicketDataSource,
) {
    operator fun invoke(): Observable<TicketData> =
        Observables.combineLatest(repository.observeSign(), repository.observeOfferType())
            .switchMap { (sign, offerType) -> dataSource.observe(sign, offerType) }
}
