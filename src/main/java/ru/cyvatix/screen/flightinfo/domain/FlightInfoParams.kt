package ru.cyvatix.screen.flightinfo.domain

import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.core.search.`object`.Flight

/** The flight the sheet tells about, the ticket's trip class and the flight's baggage on the ticket's offer (null when unknown). */
data class FlightInfoParams(val flight: Flight, val tripClass: String, val baggageInfo: BaggageInfo?)
