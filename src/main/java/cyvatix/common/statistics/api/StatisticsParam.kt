/*
 * Closed set of keys for statistics event params. The fixed keys are singleton objects that
 * compare by identity, and CustomParam covers any other name.
 */
package cyvatix.common.statistics.api

/**
 * Because the class is sealed, every subtype is listed here, so a when over StatisticsParam can be
 * exhaustive without an else branch.
 */
sealed class StatisticsParam {
    object Adults : StatisticsParam()
    object AndroidBuild : StatisticsParam()
    object App : StatisticsParam()
    object BuildVersion : StatisticsParam()
    object CheckInDate : StatisticsParam()
    object CheckOutDate : StatisticsParam()
    object Children : StatisticsParam()
    object City : StatisticsParam()
    object ConnectionType : StatisticsParam()
    object ContentId : StatisticsParam()
    object ContentType : StatisticsParam()
    object Country : StatisticsParam()
    object DepartingArrival : StatisticsParam()
    object DepartingDeparture : StatisticsParam()
    object Destination : StatisticsParam()
    object Duration : StatisticsParam()
    object Infants : StatisticsParam()
    object LaunchMethod : StatisticsParam()
    object LastScreen : StatisticsParam()
    object Link : StatisticsParam()
    object LocationAllowed : StatisticsParam()
    object Marker : StatisticsParam()
    object Nights : StatisticsParam()
    object Origin : StatisticsParam()
    object Passengers : StatisticsParam()
    object ProfileCreated : StatisticsParam()
    object Region : StatisticsParam()
    object ReturningArrival : StatisticsParam()
    object ReturningDeparture : StatisticsParam()
    object TravelClass : StatisticsParam()
    object TravelEnd : StatisticsParam()
    object TravelStart : StatisticsParam()

    /**
     * Equality and hash depend only on name, so two separate CustomParam("x") instances are the
     * same map key. Without these overrides, each instance would be a distinct key in the params
     * maps.
     */
    class CustomParam(val name: String) : StatisticsParam() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CustomParam) return false
            return name == other.name
        }

        override fun hashCode(): Int {
            return name.hashCode()
        }

        /**
         * The format matches what a data class would print.
         */
        override fun toString(): String {
            return "CustomParam(name=$name)"
        }
    }
}
