/*
 * Turns boolean settings, one of them nullable, into the fixed text labels used as analytics
 * values. Each nested class extends ObjectTypedValue with the given delegate and key, and
 * overrides only serialize.
 */
package com.calbelor.analytics

import com.calbelor.analytics.prefererences.values.ObjectTypedValue
import io.denison.typedvalue.KeyValueDelegate

class AnalyticsValues {

    class DisplayTotalPriceValue(delegate: KeyValueDelegate, key: String) :
            ObjectTypedValue<Boolean>(delegate, key) {
        override fun serialize(value: Boolean): String {
            // true gives "total" and false gives "pernight".
            return if (value) "total" else "pernight"
        }
    }

    class BathroomTypeValue(delegate: KeyValueDelegate, key: String) :
            ObjectTypedValue<Boolean?>(delegate, key) {

        /**
         * Null maps to "unknown", so this class has three possible labels where the others have
         * two.
         */
        override fun serialize(value: Boolean?): String {
            return when (value) {
                true -> "private"
                false -> "shared"
                else -> "unknown"
            }
        }
    }

    class OutdateFromTimeValue(delegate: KeyValueDelegate, key: String) : ObjectTypedValue<Boolean>(delegate, key) {
        override fun serialize(value: Boolean): String {
            return if (value) "time" else "deeplink"
        }
    }

    class OrientationValue(delegate: KeyValueDelegate, key: String) : ObjectTypedValue<Boolean>(delegate, key) {
        override fun serialize(value: Boolean): String {
            return if (value) "portrait" else "landscape"
        }
    }
}
