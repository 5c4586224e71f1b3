/*
 * Declares one filter class per room amenity, and each passes a fixed option string to
 * OfferOptionFilter. The two bed filters share BedTypeFilter, so code that checks for that type
 * matches either of them.
 */
package com.calbelor.core.filters.filter

/** The room's beds. */
abstract class BedTypeFilter(option: String) : OfferOptionFilter(option)

/**
 * DoubleBedFilter and TwinBedsFilter differ only in the option string they pass up.
 */
class DoubleBedFilter : BedTypeFilter("double_bed")

class TwinBedsFilter : BedTypeFilter("twin_beds")

class PrivateBathroomFilter : OfferOptionFilter("private_bathroom")

class PrivatePoolFilter : OfferOptionFilter("private_pool")

class WiFiFilter : OfferOptionFilter("wifi")

class AirConditioningFilter : OfferOptionFilter("air_conditioning")

class HairdryerFilter : OfferOptionFilter("hairdryer")

class SafeFilter : OfferOptionFilter("safe")

class TvFilter : OfferOptionFilter("tv")

class ViewFilter : OfferOptionFilter("view")

class SmokingAllowedFilter : OfferOptionFilter("smoking_allowed")
