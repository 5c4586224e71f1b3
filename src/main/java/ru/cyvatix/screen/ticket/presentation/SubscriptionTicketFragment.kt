/*
 * Shows a subscribed ticket on the shared ticket screen view. create sets the stored ticket id,
 * initial params and dependencies on a new fragment, and the lazily built Dagger component turns
 * them into the presenter. The view's rows, subscribe button and share button all report to that
 * presenter. create must run before the component is first read, because the component reads
 * initialParams and dependencies, which are both lateinit.
 */
package ru.cyvatix.screen.ticket.presentation

import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.ticket.di.DaggerSubscriptionTicketComponent
import ru.cyvatix.screen.ticket.di.SubscriptionTicketComponent
import ru.cyvatix.screen.ticket.di.TicketDependencies
import ru.cyvatix.screen.ticket.params.TicketInitialParams
import ru.cyvatix.screen.ticket.presentation.adapter.TicketListenerAdapter
import ru.cyvatix.screen.ticket.presentation.presenter.SubscriptionTicketPresenter

/** The subscribed ticket's screen: the stored ticket [ticketId] on the ticket screen's view. */
class SubscriptionTicketFragment : TicketScreenFragment<SubscriptionTicketPresenter>() {

    /**
     * Set only by create; because it is lateinit, reading it on a fragment built any other way
     * throws.
     */
    lateinit var ticketId: String
        private set

    /**
     * Built on first access, which comes from createPresenter, so initialParams and dependencies
     * must already be set; searchSign passes the origin of initialParams.searchSign.
     */
    private val component: SubscriptionTicketComponent by lazy {
        DaggerSubscriptionTicketComponent.factory().create(
            appComponent = AppComponent.get(),
            fragmentModule = FragmentModule(this),
            deps = dependencies,
            initialParams = initialParams,
            searchSign = initialParams.searchSign.origin,
        )
    }

    override fun createPresenter(): SubscriptionTicketPresenter = component.getPresenter()

    override fun listener(): TicketListenerAdapter = getPresenter()

    override fun onSubscribeClicked() = getPresenter().onSubscribeClicked()

    override fun onShareClicked() = getPresenter().onShareClicked()

    companion object {
        fun create(ticketId: String, initialParams: TicketInitialParams, dependencies: TicketDependencies): SubscriptionTicketFragment =
            SubscriptionTicketFragment().also { fragment ->
                fragment.ticketId = ticketId
                fragment.initialParams = initialParams
                fragment.dependencies = dependencies
            }
    }
}
