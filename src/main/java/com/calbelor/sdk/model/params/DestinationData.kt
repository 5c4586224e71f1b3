package com.calbelor.sdk.model.params

/** Where the user searches hotels. */
sealed class DestinationData {

    /** What the search form and the results' title call it. */
    val name: String
        get() = when (this) {
            is City -> city.name
            is Hotel -> hotel.name
            is Poi -> poiData.name
            is MapPoint -> "%.4f, %.4f".format(java.util.Locale.US, location.lat, location.lon)
        }

    /** The searched city (a hotel's), for its latin names; null for a point. */
    private val searchedCity: com.calbelor.api.model.City?
        get() = (this as? City)?.city ?: (this as? Hotel)?.hotel?.city

    val latinCityName: String? get() = searchedCity?.latinName

    val latinCountry: String? get() = searchedCity?.latinCountryName

    val latinFullName: String? get() = searchedCity?.latinFullName

    /** Where distances are measured from and the map opens: the city's centre, or the point of interest or on the map. */
    abstract val location: com.calbelor.api.model.Coordinates

    /** A city; [hotelsCount] is how many hotels it has, 0 when unknown. */
    data class City(val city: com.calbelor.api.model.City, val hotelsCount: Int = 0) : DestinationData() {
        override val location get() = city.coordinates
    }

    /** A hotel, searched in its city. */
    data class Hotel(val hotel: HotelData) : DestinationData() {

        override val location get() = hotel.city.coordinates

        val hotelId: Int get() = hotel.id

        data class HotelData(val id: Int, val name: String, val city: com.calbelor.api.model.City)
    }

    /** A point of interest; [locationName] is where it is (e.g. its city), when known. */
    data class Poi(val poiData: com.calbelor.api.model.Poi, val locationName: String?) : DestinationData() {
        override val location get() = poiData.coordinates
    }

    /** A point picked on the map or the user's location: the hotels around it are searched. */
    data class MapPoint(override val location: com.calbelor.api.model.Coordinates) : DestinationData()
}
