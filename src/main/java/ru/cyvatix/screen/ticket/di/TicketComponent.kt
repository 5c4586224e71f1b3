package ru.cyvatix.screen.ticket.di

import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.ticket.params.TicketInitialParams
import ru.cyvatix.screen.ticket.presentation.presenter.TicketPresenter

interface TicketComponent {

    abstract fun getPresenter(): TicketPresenter

    interface Factory {

        /**
         * Same parameters as SubscriptionTicketComponent.Factory; only the returned component and
         * presenter types differ.
         */
        fun create(
            appComponent: AppComponent,
            fragmentModule: FragmentModule,
            deps: TicketDependencies,
            initialParams: TicketInitialParams,
            searchSign: String,
        ): TicketComponent
    }
}
