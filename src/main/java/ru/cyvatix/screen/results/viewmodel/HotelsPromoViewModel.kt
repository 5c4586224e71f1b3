package ru.cyvatix.screen.results.viewmodel

import com.ixdelia.maps.model.LatLng
import cyvatix.flights.search.results.baseitem.ResultItem

/** The results card that offers hotels in the destination city. */
data class HotelsPromoViewModel(
    val cityPosition: LatLng,
    val cityName: String,
) : ResultItem
