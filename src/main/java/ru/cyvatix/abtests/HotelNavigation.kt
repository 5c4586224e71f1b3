package ru.cyvatix.abtests

import com.ixdelia.utils.BuildInfo
import cyvatix.common.statistics.api.StatisticsProperty

/** How the hotel screen leads to booking: the best offer's own buttons, or a floating room-choice button instead. */
object HotelNavigation : AbTest<HotelNavigation.HotelNavigationState>(
    name = "hotel_navigation",
    propertyName = StatisticsProperty.HotelNavigation,
    AbTest.StartEvent.ExistentEvent,
    states = HotelNavigationState.values().toSet(),
    defaultState = HotelNavigationState.DEFAULT_FLOW,
    supportedAppTypes = listOf(BuildInfo.AppType.CYVATIX, BuildInfo.AppType.IXDELIA)
) {

    enum class HotelNavigationState(override val stateName: String) : AbState {
        DEFAULT_FLOW("default_flow"),
        FLOATING_BUTTON_ROOM_SELECT_BOOKING_COM("floating_button_room_select_booking_com")
    }
}
