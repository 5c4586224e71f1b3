/*
 * Defines hotel-amenity switches. Each subclass fixes one amenity key, and the base class passes a
 * hotel whose amenities contain that key.
 */
package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel
import cyvatix.common.filters.base.FilterWithoutParams

/** A switch that keeps the hotels that have [amenity]. */
abstract class HotelAmenityFilter(val amenity: String) : FilterWithoutParams<GodHotel>() {

    /**
     * Checks only the hotel's amenities, never its offers, so these switches remove whole hotels
     * and no single offers.
     */
    override fun passes(item: GodHotel): Boolean = amenity in item.hotel.amenities
}

class ParkingFilter : HotelAmenityFilter("parking")

class RestaurantFilter : HotelAmenityFilter("restaurant")

class PoolFilter : HotelAmenityFilter("pool")

class PrivateBeachFilter : HotelAmenityFilter("private_beach")

class FitnessFilter : HotelAmenityFilter("fitness")

class PetsAllowedFilter : HotelAmenityFilter("pets_allowed")

class LaundryFilter : HotelAmenityFilter("laundry")

class AccessibilityFilter : HotelAmenityFilter("accessibility")

class TwentyFourHoursReceptionFilter : HotelAmenityFilter("reception_24h")

class SpaFilter : HotelAmenityFilter("spa")
