package com.calbelor.core.filters.filter

import com.calbelor.api.model.PropertyType
import com.calbelor.sdk.model.GodHotel
import cyvatix.common.filters.base.FilterWithoutParams

/** A switch that keeps the hotels of [type]. */
abstract class PropertyTypeFilter(val type: PropertyType) : FilterWithoutParams<GodHotel>() {

    override fun passes(item: GodHotel): Boolean = item.hotel.propertyType == type
}

/** The property types offered while the search runs. */
sealed class PropertyTypeLiveFilter(type: PropertyType) : PropertyTypeFilter(type) {
    class HotelFilter : PropertyTypeLiveFilter(PropertyType.HOTEL)
    class ApartmentFilter : PropertyTypeLiveFilter(PropertyType.APARTMENT)
    class HostelFilter : PropertyTypeLiveFilter(PropertyType.HOSTEL)
    class VillaFilter : PropertyTypeLiveFilter(PropertyType.VILLA)
}

/** The property types offered once the search is over. */
sealed class PropertyTypeFinalFilter(type: PropertyType) : PropertyTypeFilter(type) {
    class HotelFilter : PropertyTypeFinalFilter(PropertyType.HOTEL)
    class ApartmentFilter : PropertyTypeFinalFilter(PropertyType.APARTMENT)
    class HostelFilter : PropertyTypeFinalFilter(PropertyType.HOSTEL)
    class VillaFilter : PropertyTypeFinalFilter(PropertyType.VILLA)
}
