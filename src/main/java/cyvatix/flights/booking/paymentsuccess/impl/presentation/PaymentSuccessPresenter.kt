/*
 * Drives the payment success screen. Each attach subscribes to the view's actions and to the auth
 * status. While a hotel search exists but no promo city is known, it looks up the destination's
 * city on an io thread. Every bind sends a whole State built from the initial email, the cached
 * city and the current sign-in flag. A promo click prepares the hotel search, publishes it through
 * OpenHotelSearchEventRepository and closes the activity.
 */
package cyvatix.flights.booking.paymentsuccess.impl.presentation

import com.ixdelia.core.featureflags.FeatureFlagsRepository
import cyvatix.common.places.service.repository.PlacesRepository
import cyvatix.flights.booking.paymentsuccess.api.OpenHotelSearchEventRepository
import cyvatix.flights.booking.paymentsuccess.impl.domain.SendPaymentSuccessOpenedEventUseCase
import cyvatix.flights.booking.paymentsuccess.impl.navigation.PaymentSuccessRouter
import cyvatix.flights.booking.paymentsuccess.impl.view.PaymentSuccessInitialParams
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.cyvatix.hotels.GetHotelCitySearchParametersUseCase
import ru.cyvatix.hotels.HotelsSearchInteractor
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.searching.params.SearchParamsRepository

/**
 * The paid booking's confirmation: where the tickets go, a hotels promo for the trip's destination
 * (while a flight search is behind the booking) and a log-in block for users not signed in.
 */
class PaymentSuccessPresenter @Inject constructor(
    private val initialParams: PaymentSuccessInitialParams,
    searchParamsRepository: SearchParamsRepository,
    private val placesRepository: PlacesRepository,
    featureFlagsRepository: FeatureFlagsRepository,
    private val profileStorage: ProfileStorage,
    getHotelCitySearchParameters: GetHotelCitySearchParametersUseCase,
    private val hotelsSearchInteractor: HotelsSearchInteractor,
    private val openHotelSearchEventRepository: OpenHotelSearchEventRepository,
    private val router: PaymentSuccessRouter,
    sendPaymentSuccessOpenedEvent: SendPaymentSuccessOpenedEventUseCase,
) : BasePresenter<PaymentSuccessView>() {

    /**
     * Read once, at construction. Null means there is no hotel search, so the promo never shows
     * and a promo click does nothing.
     */
    private val hotelSearch = getHotelCitySearchParameters()
    /**
     * Null until the place lookup succeeds with a non-empty name. Once set, it stops a later
     * attach from repeating the lookup.
     */
    private var hotelsPromoCity: String? = null

    init {
        // Called from init, so the opened event goes out once per presenter, not once per attach.
        sendPaymentSuccessOpenedEvent()
    }

    override fun attachView(view: PaymentSuccessView) {
        super.attachView(view)
        view.observeActions().subscribe(::onViewAction).addTo(disposables)
        // Each auth status emission re-binds, so the log-in block follows signing in or out.
        profileStorage.observeAuthStatus()
            .subscribe { bind() }
            .addTo(disposables)
        // If the lookup fails, the city stays null: the promo stays hidden and the next attach
        // tries again.
        if (hotelSearch != null && hotelsPromoCity == null) {
            // The place's cityName is used when present and its name otherwise; an empty result
            // counts as no city.
            placesRepository.getPlaceForIata(hotelSearch.iata)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = { place ->
                        hotelsPromoCity = (place.cityName ?: place.name)?.takeIf { it.isNotEmpty() }
                        bind()
                    },
                    onError = {}
                )
                .addTo(disposables)
        }
    }

    private fun bind() {
        view.bind(PaymentSuccessView.State(initialParams.email, hotelsPromoCity, profileStorage.isLoggedIn))
    }

    private fun onViewAction(action: PaymentSuccessView.Action) {
        when (action) {
            PaymentSuccessView.Action.CloseClicked -> router.close()
            PaymentSuccessView.Action.LogInClicked -> router.openLogin()
            PaymentSuccessView.Action.HotelsPromoClicked -> hotelSearch?.let { search ->
                hotelsSearchInteractor.prepareSearch(search, hotelsPromoCity)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Runs only after prepareSearch succeeds. On error nothing happens and the
                        // screen stays open.
                        openHotelSearchEventRepository.sendEvent(search)
                        router.close()
                    }, {})
                    .addTo(disposables)
            }
        }
    }
}
