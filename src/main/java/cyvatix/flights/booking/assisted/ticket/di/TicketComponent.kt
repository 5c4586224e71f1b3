package cyvatix.flights.booking.assisted.ticket.di

import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitParams
import cyvatix.flights.booking.assisted.repository.AssistedBookingInitDataRepository
import cyvatix.flights.booking.assisted.ticket.TicketPresenter
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.repositories.plane.PlanesRepository

/** The ticket screen's graph; it hands out only the presenter. */
interface TicketComponent {

    val presenter: TicketPresenter

    interface Factory {
        fun create(dependencies: Dependencies): TicketComponent
    }

    /** What the ticket screen takes from the booking that hosts it. */
    interface Dependencies {
        val planesRepository: PlanesRepository
        val remoteConfigRepository: AsRemoteConfigRepository
        val assistedBookingInitDataRepository: AssistedBookingInitDataRepository
        val assistedBookingInitParams: AssistedBookingInitParams
    }
}
