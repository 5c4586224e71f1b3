/*
 * Wires the flight info sheet's Dagger graph. The factory takes the app component, a Dependencies
 * object from the screen that opens the sheet, which supplies the ticket data provider, and the
 * sheet's params, which are bound as an instance. The module builds the view state builder from
 * its six section mappers, and presenter() is the graph's one way out.
 */
package ru.cyvatix.screen.flightinfo.di

import dagger.BindsInstance
import dagger.Component
import dagger.Module
import dagger.Provides
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.flightinfo.domain.FlightInfoParams
import ru.cyvatix.screen.flightinfo.presentation.FlightInfoPresenter
import ru.cyvatix.screen.flightinfo.view.builders.FlightInfoViewStateBuilder
import ru.cyvatix.screen.flightinfo.view.mapper.FlightAircraftDetailsMapper
import ru.cyvatix.screen.flightinfo.view.mapper.FlightAircraftHistoryStatsMapper
import ru.cyvatix.screen.flightinfo.view.mapper.FlightAmenitiesDetailsMapper
import ru.cyvatix.screen.flightinfo.view.mapper.FlightBaggageDetailsMapper
import ru.cyvatix.screen.flightinfo.view.mapper.FlightPunctualityDetailsMapper
import ru.cyvatix.screen.flightinfo.view.mapper.FlightSeatsDetailsMapper
import ru.cyvatix.screen.ticket.data.dataprovider.TicketDataProvider
import javax.inject.Scope

/**
 * The component carries this scope, so any binding marked with it is kept once per component
 * instance.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FlightInfoScope

/** The flight info sheet's graph, over the app's and what the screen that opens it hands over. */
@FlightInfoScope
@Component(dependencies = [AppComponent::class, FlightInfoComponent.Dependencies::class], modules = [FlightInfoComponent.FlightInfoModule::class])
interface FlightInfoComponent {

    fun presenter(): FlightInfoPresenter

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, dependencies: Dependencies, @BindsInstance params: FlightInfoParams): FlightInfoComponent
    }

    /**
     * Implemented by the opening screen; each of its methods becomes a binding of this graph.
     */
    interface Dependencies {
        fun ticketDataProvider(): TicketDataProvider
    }

    @Module
    class FlightInfoModule {

        @Provides
        fun viewStateBuilder(
            aircraftDetails: FlightAircraftDetailsMapper,
            baggageDetails: FlightBaggageDetailsMapper,
            seatsDetails: FlightSeatsDetailsMapper,
            amenitiesDetails: FlightAmenitiesDetailsMapper,
            aircraftHistoryStats: FlightAircraftHistoryStatsMapper,
            punctualityDetails: FlightPunctualityDetailsMapper,
        ) = FlightInfoViewStateBuilder(aircraftDetails, baggageDetails, seatsDetails, amenitiesDetails, aircraftHistoryStats, punctualityDetails)
    }
}
