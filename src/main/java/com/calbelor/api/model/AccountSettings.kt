package com.calbelor.api.model

/** The profile settings the account keeps; null is a setting it has no value for. */
data class AccountSettings(
    val currency: String?,
    val dormitoryAndSharedBathroomsEnabled: Boolean?,
    val displayPricesMode: DisplayPricesMode?,
    val unitSystem: UnitSystem?,
) {
    enum class DisplayPricesMode(val key: String) { TOTAL("total"), PER_NIGHT("pernight") }

    enum class UnitSystem(val key: String) { METRIC("kilometers"), IMPERIAL("miles") }
}
