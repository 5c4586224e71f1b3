package cyvatix.flights.booking.paymentsuccess.api

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.hotels.HotelCitySearchParameters

/** The hotel searches that the flights screens ask the app to open (the payment success's hotels promo). */
@Singleton
class OpenHotelSearchEventRepository @Inject constructor() {

    private val events = PublishRelay.create<HotelCitySearchParameters>()

    fun sendEvent(params: HotelCitySearchParameters) = events.accept(params)

    fun observeEvents(): Observable<HotelCitySearchParameters> = events.hide()
}
