package com.calbelor.core.filters.filter

import com.calbelor.api.model.Hotel
import com.calbelor.sdk.model.GodHotel
import cyvatix.common.filters.base.FilterWithoutParams

/** A switch that keeps the hotels of [type]. */
abstract class PropertyTypeFilter(val type: Hotel.PropertyType) : FilterWithoutParams<GodHotel>() {

    override fun passes(item: GodHotel): Boolean = item.hotel.propertyType == type
}

/** The property types offered while the search runs. */
sealed class PropertyTypeLiveFilter(type: Hotel.PropertyType) : PropertyTypeFilter(type) {
    class HotelFilter : PropertyTypeLiveFilter(Hotel.PropertyType.HOTEL)
    class ApartmentFilter : PropertyTypeLiveFilter(Hotel.PropertyType.APARTMENT)
    class HostelFilter : PropertyTypeLiveFilter(Hotel.PropertyType.HOSTEL)
    class VillaFilter : PropertyTypeLiveFilter(Hotel.PropertyType.VILLA)
}

/** The property types offered once the search is over. */
sealed class PropertyTypeFinalFilter(type: Hotel.PropertyType) : PropertyTypeFilter(type) {
    class HotelFilter : PropertyTypeFinalFilter(Hotel.PropertyType.HOTEL)
    class ApartmentFilter : PropertyTypeFinalFilter(Hotel.PropertyType.APARTMENT)
    class HostelFilter : PropertyTypeFinalFilter(Hotel.PropertyType.HOSTEL)
    class VillaFilter : PropertyTypeFinalFilter(Hotel.PropertyType.VILLA)
}
