package com.calbelor.sdk.model.params

/** Where the user searches hotels. */
sealed class DestinationData {

    /** What the search form and the results' title call it. */
    val name: String
        get() = when (this) {
            is City -> city.name
            is Hotel -> hotel.name
            is Poi -> poiData.name
        }

    /** A city; [hotelsCount] is how many hotels it has, 0 when unknown. */
    data class City(val city: com.calbelor.api.model.City, val hotelsCount: Int = 0) : DestinationData()

    /** A hotel, searched in its city. */
    data class Hotel(val hotel: HotelData) : DestinationData() {

        data class HotelData(val id: Int, val name: String, val city: com.calbelor.api.model.City)
    }

    /** A point of interest; [locationName] is where it is (e.g. its city), when known. */
    data class Poi(val poiData: com.calbelor.api.model.Poi, val locationName: String?) : DestinationData()
}
