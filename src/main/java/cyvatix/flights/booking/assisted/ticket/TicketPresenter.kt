package cyvatix.flights.booking.assisted.ticket

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.cyvatix.mvp.util.BasePresenter
import timber.log.Timber

/** Shows the booked ticket's itinerary that [interactor] builds. */
class TicketPresenter @Inject constructor(
    private val interactor: TicketInteractor,
) : BasePresenter<TicketMvpView>() {

    /** The items are built off the main thread (the aircraft types may need the network). */
    override fun attachView(view: TicketMvpView) {
        super.attachView(view)
        Single.fromCallable { interactor.loadData() }
            .map(TicketMvpView::State)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { state -> this.view.bind(state) },
                onError = { Timber.e(it, "TicketPresenter: the ticket can't be shown") }
            )
            .addTo(disposables)
    }
}
