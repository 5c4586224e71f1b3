package com.calbelor.analytics.app

import com.calbelor.analytics.AnalyticsValues
import com.calbelor.analytics.prefererences.values.MemoryDelegate
import io.denison.typedvalue.common.BoolValue
import io.denison.typedvalue.common.StringValue

/**
 * What AppAnalytics reports besides the event itself, kept in memory for the process: the profile
 * settings, the screen and the last opened deep link.
 */
class AppAnalyticsData {

    private val delegate = MemoryDelegate()

    val currency = StringValue(delegate, "currency")
    /** "miles" or "kilometers". */
    val unitSystem = StringValue(delegate, "unit_system")
    val totalPrice = AnalyticsValues.DisplayTotalPriceValue(delegate, "total_price")
    val screenOrientation = AnalyticsValues.OrientationValue(delegate, "screen_orientation")
    val splitView = BoolValue(delegate, "split_view")
    val deeplinkTarget = StringValue(delegate, "deeplink_target")
    val deeplinkMarker = StringValue(delegate, "deeplink_marker")
    val deeplinkUtmSource = StringValue(delegate, "deeplink_utm_source")
    val deeplinkUtmMedium = StringValue(delegate, "deeplink_utm_medium")
    val deeplinkUtmCampaign = StringValue(delegate, "deeplink_utm_campaign")
    val deeplinkUtmContent = StringValue(delegate, "deeplink_utm_content")
    val deeplinkUrl = StringValue(delegate, "deeplink_url")
}
