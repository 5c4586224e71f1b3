package cyvatix.flights.booking.assisted.additionalbaggage

import cyvatix.common.navigation.AppRouter
import javax.inject.Inject

class AdditionalBaggageRouter @Inject constructor(
    private val appRouter: AppRouter,
) {

    /** Back to the screen that opened the baggage choice. */
    fun back() {
        appRouter.back()
    }
}
