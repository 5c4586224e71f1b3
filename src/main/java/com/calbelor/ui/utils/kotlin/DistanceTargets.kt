package com.calbelor.ui.utils.kotlin

import com.calbelor.core.R
import com.calbelor.core.filters.DistanceTarget
import com.ixdelia.utils.resources.StringProvider

/** What the map's distance marker says the distances are measured from. */
fun DistanceTarget.title(stringProvider: StringProvider): String = when (this) {
    is DistanceTarget.SingleLocation.CityCenter -> stringProvider.getString(R.string.hl_city_center)
    is DistanceTarget.SingleLocation.Poi -> poi.name
    is DistanceTarget.SingleLocation.MapPoint -> stringProvider.getString(R.string.hl_search_point_distance_target)
}
