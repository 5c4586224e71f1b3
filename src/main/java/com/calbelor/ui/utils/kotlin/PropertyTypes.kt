/*
 * Each extended property type is mapped to its own string resource, which is then read through the
 * given string provider.
 */
package com.calbelor.ui.utils.kotlin

import com.calbelor.api.model.PropertyType
import com.calbelor.core.R
import com.ixdelia.utils.resources.StringProvider

/** The kind of place, as "Guest house". */
fun propertyName(type: PropertyType.Extended, stringProvider: StringProvider): String = stringProvider.getString(
    when (type) {
        // Because this when is used as a value, it must cover every Extended value, so any new one
        // has to be given a string here.
        PropertyType.Extended.HOTEL -> R.string.hl_property_type_hotel
        PropertyType.Extended.APARTMENT -> R.string.hl_property_type_apartment
        PropertyType.Extended.HOSTEL -> R.string.hl_property_type_hostel
        PropertyType.Extended.GUEST_HOUSE -> R.string.hl_property_type_guest_house
        PropertyType.Extended.VILLA -> R.string.hl_property_type_villa
        PropertyType.Extended.OTHER -> R.string.hl_property_type_other
    }
)
