package ru.cyvatix.utils

object SearchParamsUtils {

    /** A place type of the places service as a segment's type: 2 for an airport, 1 (city) otherwise. */
    fun convertToSegmentType(placeType: String?): Int = if (placeType == "airport") 2 else 1
}
