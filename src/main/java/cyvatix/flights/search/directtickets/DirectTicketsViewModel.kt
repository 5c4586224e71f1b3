/*
 * Models one block of search results: a list of ticket entries plus the state of the button that
 * expands or collapses it. Entries form a sealed hierarchy that shares a sign, carrier logos,
 * title, price and an optional return date. Schedule entries add a departure date and a list of
 * departure/return time pairs, and the different-carriers variant always holds exactly one pair.
 * Layover entries carry a count of layovers instead of a schedule.
 */
package cyvatix.flights.search.directtickets

import cyvatix.common.ui.widget.multicarrierlogo.CarrierLogoMeta
import cyvatix.flights.search.results.baseitem.ResultItem

data class DirectTicketsViewModel(
    val items: List<ItemViewModel>,
    val expandButtonState: ExpandButtonState
) : ResultItem {

    /**
     * Every shared field is open so subclasses can redeclare it as their own constructor property.
     */
    sealed class ItemViewModel(
        open val ticketSign: String,
        open val carrierLogos: List<CarrierLogoMeta>,
        open val title: String,
        open val price: String,
        open val returnDate: String?
    ) {

        open class ScheduleItemViewModel(
            ticketSign: String,
            carrierLogos: List<CarrierLogoMeta>,
            title: String,
            price: String,
            open val departureDate: String,
            returnDate: String?,
            val schedule: List<ScheduleViewModel>
        ) : ItemViewModel(ticketSign, carrierLogos, title, price, returnDate)

        /**
         * Takes a single schedule and wraps it with listOf, so its schedule list always has size
         * one.
         */
        class DifferentCarriersItemViewModel(
            override val ticketSign: String,
            override val carrierLogos: List<CarrierLogoMeta>,
            override val title: String,
            override val price: String,
            override val departureDate: String,
            override val returnDate: String?,
            schedule: ScheduleViewModel
        ) : ScheduleItemViewModel(
            ticketSign = ticketSign,
            carrierLogos = carrierLogos,
            title = title,
            price = price,
            departureDate = departureDate,
            returnDate = returnDate,
            schedule = listOf(schedule)
        )

        data class LayoverItemViewModel(
            override val ticketSign: String,
            override val carrierLogos: List<CarrierLogoMeta>,
            override val title: String,
            override val price: String,
            override val returnDate: String?,
            val layoversCount: Int
        ) : ItemViewModel(ticketSign, carrierLogos, title, price, returnDate)

        /**
         * Either time may be null, and the board row hides each null one.
         */
        data class ScheduleViewModel(
            val departureTime: String?,
            val returnTime: String?
        )
    }

    enum class ExpandButtonState {
        EXPANDED,
        COLLAPSED,
        HIDDEN,
    }
}
