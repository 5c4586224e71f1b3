package ru.cyvatix.screen.flightinfo.presentation

import cyvatix.common.mvp.presenter.BasePresenter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.cyvatix.screen.flightinfo.domain.FlightInfoInteractor
import ru.cyvatix.screen.flightinfo.domain.FlightInfoParams
import ru.cyvatix.screen.flightinfo.view.builders.FlightInfoViewStateBuilder
import timber.log.Timber

/** Shows the sheet's loading rows, then the rows built from what the planes service knows about the flight. */
class FlightInfoPresenter @Inject constructor(
    private val params: FlightInfoParams,
    private val interactor: FlightInfoInteractor,
    private val viewStateBuilder: FlightInfoViewStateBuilder,
) : BasePresenter<FlightInfoView>() {

    override fun attachView(view: FlightInfoView) {
        super.attachView(view)
        val (flight, tripClass, baggageInfo) = params
        // Built off the main thread: the header's plane name may ask the planes service first.
        Single.fromCallable { viewStateBuilder.buildLoadingState(flight, baggageInfo) }
            .concatWith(interactor.getFlightInfo(flight, tripClass).map { viewStateBuilder.build(flight, baggageInfo, it) })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ getView()?.showItems(it) }, Timber::e)
            .untilDetach()
    }
}
