package ru.cyvatix.screen.ticket.di

import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.ticket.params.TicketInitialParams
import ru.cyvatix.screen.ticket.presentation.presenter.SubscriptionTicketPresenter

interface SubscriptionTicketComponent {

    fun getPresenter(): SubscriptionTicketPresenter

    interface Factory {

        /**
         * searchSign is passed apart from initialParams; the factory matches TicketComponent's,
         * differing only in the presenter returned.
         */
        fun create(
            appComponent: AppComponent,
            fragmentModule: FragmentModule,
            deps: TicketDependencies,
            initialParams: TicketInitialParams,
            searchSign: String,
        ): SubscriptionTicketComponent
    }
}
