/*
 * Lists the changes that update user properties: app start, received conversion data, and profile
 * changes grouped under ProfileChanged.
 */
package cyvatix.common.statistics.propertytracker

import cyvatix.common.statistics.propertytracker.params.ApplicationParams
import cyvatix.common.statistics.propertytracker.params.ConversionParams
import cyvatix.common.statistics.propertytracker.params.ProfileParams

/**
 * What changed, for PropertyTracker to turn into user properties.
 */
sealed class PropertyUpdateAction {

    class ApplicationStarted(val applicationParams: ApplicationParams) : PropertyUpdateAction()

    class ConversionParamsReceived(val conversionParams: ConversionParams) : PropertyUpdateAction()

    /**
     * ProfileChanged is sealed, so a when expression with no else must handle each of its six
     * subclasses.
     */
    sealed class ProfileChanged : PropertyUpdateAction() {
        class AuthStateChanged(val authState: ProfileParams.AuthState) : ProfileChanged()
        /**
         * Currency is a plain String, while the other profile changes take ProfileParams types.
         */
        class CurrencyChanged(val currency: String) : ProfileChanged()
        class FlightsPriceDisplayChanged(val flightsPriceDisplay: ProfileParams.FlightsPriceDisplay) : ProfileChanged()
        class HotelsPriceDisplayChanged(val hotelsPRiceDisplay: ProfileParams.HotelsPriceDisplay) : ProfileChanged()
        /** The flights site's host and the region (a country code) now used. */
        class RegionChanged(locale: String, country: String) : ProfileChanged() {
            /**
             * The locale argument is stored as flightsHost and the country argument as region, so
             * callers must pass them in that order.
             */
            val flightsHost: String = locale
            val region: String = country
        }
        class UnitSystemChanged(val unitSystem: ProfileParams.UnitSystem) : ProfileChanged()
    }
}
