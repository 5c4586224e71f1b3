/*
 * Turns startup, install-conversion and profile changes into user-level statistics properties
 * pushed to a StatisticsTracker. track dispatches on the action type, and a prepare helper or a
 * direct value picks the properties. Each action ends in exactly one setProperties or setProperty
 * call. Setting objects are sent through their value field, while conversion dates are rendered as
 * text with a shared formatter. The class holds no state of its own beyond the tracker.
 */
package cyvatix.common.statistics.propertytracker

import cyvatix.common.statistics.api.StatisticsProperty
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.common.statistics.propertytracker.params.ApplicationParams
import cyvatix.common.statistics.propertytracker.params.ConversionParams
import cyvatix.common.statistics.propertytracker.params.ProfileParams
import java.util.Locale
import org.threeten.bp.format.DateTimeFormatter

class PropertyTracker(
    private val statisticsTracker: StatisticsTracker
) {
    /**
     * Used as an expression with no else branch, so every PropertyUpdateAction subtype must have a
     * branch here for the code to compile.
     */
    fun track(action: PropertyUpdateAction) = when (action) {
        is PropertyUpdateAction.ApplicationStarted -> trackApplicationStarted(action)
        is PropertyUpdateAction.ConversionParamsReceived -> trackConversionProperties(action)
        is PropertyUpdateAction.ProfileChanged -> trackProfileChanged(action)
    }

    private fun trackApplicationStarted(action: PropertyUpdateAction.ApplicationStarted) {
        val trackedProperties = prepareApplicationProperties(action.applicationParams)
        statisticsTracker.setProperties(trackedProperties)
    }

    private fun trackConversionProperties(action: PropertyUpdateAction.ConversionParamsReceived) {
        val trackedProperties = prepareConversionProperties(action.conversionParams)
        statisticsTracker.setProperties(trackedProperties)
    }

    /**
     * Auth and region changes set several properties at once, while each other profile change sets
     * a single property.
     */
    private fun trackProfileChanged(action: PropertyUpdateAction.ProfileChanged) {
        when (action) {
            is PropertyUpdateAction.ProfileChanged.AuthStateChanged -> trackAuthStateChanged(action)
            is PropertyUpdateAction.ProfileChanged.CurrencyChanged -> trackCurrencyChanged(action)
            is PropertyUpdateAction.ProfileChanged.FlightsPriceDisplayChanged -> trackFlightsPriceDisplayChanged(action)
            is PropertyUpdateAction.ProfileChanged.HotelsPriceDisplayChanged -> trackHotelsPriceDisplayChanged(action)
            is PropertyUpdateAction.ProfileChanged.RegionChanged -> trackRegionChanged(action)
            is PropertyUpdateAction.ProfileChanged.UnitSystemChanged -> trackUnitSystemChanged(action)
        }
    }

    private fun trackAuthStateChanged(action: PropertyUpdateAction.ProfileChanged.AuthStateChanged) {
        val trackedProperties = prepareAuthStateProperties(action.authState)
        statisticsTracker.setProperties(trackedProperties)
    }

    /**
     * Sends the setting's value field rather than the setting object itself. The hotels and
     * unit-system handlers below do the same, while currency is passed as is.
     */
    private fun trackFlightsPriceDisplayChanged(action: PropertyUpdateAction.ProfileChanged.FlightsPriceDisplayChanged) {
        statisticsTracker.setProperty(
            StatisticsProperty.FlightsPriceDisplay,
            action.flightsPriceDisplay.value
        )
    }

    private fun trackHotelsPriceDisplayChanged(action: PropertyUpdateAction.ProfileChanged.HotelsPriceDisplayChanged) {
        statisticsTracker.setProperty(
            StatisticsProperty.HotelsPriceDisplay,
            action.hotelsPRiceDisplay.value
        )
    }

    private fun trackCurrencyChanged(action: PropertyUpdateAction.ProfileChanged.CurrencyChanged) {
        statisticsTracker.setProperty(
            StatisticsProperty.Currency,
            action.currency
        )
    }

    private fun trackRegionChanged(action: PropertyUpdateAction.ProfileChanged.RegionChanged) {
        val trackedProperties = prepareRegionChangedProperties(action)
        statisticsTracker.setProperties(trackedProperties)
    }

    private fun trackUnitSystemChanged(action: PropertyUpdateAction.ProfileChanged.UnitSystemChanged) {
        // The unit system is stored under AndroidMeasures, not under a property named after units.
        statisticsTracker.setProperty(StatisticsProperty.AndroidMeasures, action.unitSystem.value)
    }

    /** The installation's flights token, under its own key. */
    private fun prepareApplicationProperties(params: ApplicationParams): Map<StatisticsProperty, Any> {
        return mapOf(StatisticsProperty.FlightsToken to params.flightsToken)
    }

    /**
     * Both branches return all three keys. For a signed-out user, the method and user ID are
     * passed as explicit nulls rather than left out of the map.
     */
    private fun prepareAuthStateProperties(authState: ProfileParams.AuthState): Map<StatisticsProperty, Any?> {
        return when (authState) {
            is ProfileParams.AuthState.Unauthorized -> {
                mapOf(
                    StatisticsProperty.Authed to false,
                    StatisticsProperty.AuthMethod to null,
                    StatisticsProperty.AuthUserID to null
                )
            }
            is ProfileParams.AuthState.Authorized -> {
                mapOf(
                    StatisticsProperty.Authed to true,
                    StatisticsProperty.AuthMethod to authState.socialNetwork.value,
                    StatisticsProperty.AuthUserID to authState.userId
                )
            }
        }
    }

    /**
     * Host and region always travel together in one setProperties call.
     */
    private fun prepareRegionChangedProperties(action: PropertyUpdateAction.ProfileChanged.RegionChanged): Map<StatisticsProperty, String> {
        return mapOf(
            StatisticsProperty.FlightsHost to action.flightsHost,
            StatisticsProperty.RegionSettings to action.region
        )
    }

    /**
     * The start date is required and always formatted, while the install date may be null and then
     * stays null in the map. The other fields are copied unchanged.
     */
    private fun prepareConversionProperties(conversionParams: ConversionParams): Map<StatisticsProperty, Any?> {
        return mapOf(
            StatisticsProperty.StartVersion to conversionParams.startVersion,
            StatisticsProperty.StartDate to conversionParams.startDate.format(DATE_FORMATTER),
            StatisticsProperty.InstallDate to conversionParams.installDate?.format(DATE_FORMATTER),
            StatisticsProperty.InstallType to conversionParams.installType,
            StatisticsProperty.InstallAgency to conversionParams.agency,
            StatisticsProperty.InstallMarker to conversionParams.marker,
            StatisticsProperty.InstallMediaSource to conversionParams.mediaSource,
            StatisticsProperty.InstallCampaign to conversionParams.campaign,
            StatisticsProperty.InstallDeeplink to conversionParams.deeplink,
            StatisticsProperty.InstallFromInstant to conversionParams.isInstant,
        )
    }

    companion object {
        /**
         * The pattern holds only numeric fields, and the fixed locale keeps the formatted text
         * from depending on the device's locale setting.
         */
        private val DATE_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US)
    }
}
