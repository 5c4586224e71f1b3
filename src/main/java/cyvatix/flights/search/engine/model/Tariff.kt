/*
 * Holds mutable fare conditions for a proposal, with hand-written value equality so that all
 * thirteen properties take part in equals, hashCode and toString.
 */
package cyvatix.flights.search.engine.model

import cyvatix.flights.search.shared.searchparams.TripClass
import cyvatix.search.shared.modelids.TariffCode
import cyvatix.shared.price.Price

class Tariff {
    var baggage: Baggage? = null
    var changeAfterFlight: Price? = null
    var changeBeforeFlight: Price? = null
    var code: TariffCode = TariffCode("")
    var handbags: Baggage? = null
    var isCharter = false
    var marketingAirline: Airline? = null
    var marketingCarrier: Carrier? = null
    var returnAfterFlight: Price? = null
    var returnBeforeFlight: Price? = null
    var seatsAvailable: Int? = null
    var tags: List<Any>? = null
    var tripClass: TripClass? = null

    /**
     * Returns true only for the Included subtype; a null baggage or any other Baggage subtype
     * gives false.
     */
    fun hasBaggage(): Boolean = baggage is Baggage.Included

    /**
     * Reference equality is checked first; otherwise each property is compared with ==, which
     * treats two nulls as equal, so changing any var can change the result.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || (other is Tariff &&
            code == other.code &&
            tripClass == other.tripClass &&
            seatsAvailable == other.seatsAvailable &&
            marketingCarrier == other.marketingCarrier &&
            marketingAirline == other.marketingAirline &&
            baggage == other.baggage &&
            handbags == other.handbags &&
            isCharter == other.isCharter &&
            returnBeforeFlight == other.returnBeforeFlight &&
            returnAfterFlight == other.returnAfterFlight &&
            changeBeforeFlight == other.changeBeforeFlight &&
            changeAfterFlight == other.changeAfterFlight &&
            tags == other.tags)
    }

    /**
     * Folds the same thirteen properties as equals with the 31-multiplier scheme, counting nulls
     * as 0 and isCharter as 1 or 0. Example: with only code set, the result is code.hashCode()
     * times 31 to the twelfth power, wrapping on Int overflow. Every field is a var, so a Tariff
     * changed while held in a hash set or used as a map key no longer matches its bucket.
     */
    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + (tripClass?.hashCode() ?: 0)
        result = 31 * result + (seatsAvailable?.hashCode() ?: 0)
        result = 31 * result + (marketingCarrier?.hashCode() ?: 0)
        result = 31 * result + (marketingAirline?.hashCode() ?: 0)
        result = 31 * result + (baggage?.hashCode() ?: 0)
        result = 31 * result + (handbags?.hashCode() ?: 0)
        result = 31 * result + (if (isCharter) 1 else 0)
        result = 31 * result + (returnBeforeFlight?.hashCode() ?: 0)
        result = 31 * result + (returnAfterFlight?.hashCode() ?: 0)
        result = 31 * result + (changeBeforeFlight?.hashCode() ?: 0)
        result = 31 * result + (changeAfterFlight?.hashCode() ?: 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Tariff(code=$code, tripClass=$tripClass, seatsAvailable=$seatsAvailable, " +
            "marketingCarrier=$marketingCarrier, marketingAirline=$marketingAirline, baggage=$baggage, " +
            "handbags=$handbags, isCharter=$isCharter, returnBeforeFlight=$returnBeforeFlight, " +
            "returnAfterFlight=$returnAfterFlight, changeBeforeFlight=$changeBeforeFlight, " +
            "changeAfterFlight=$changeAfterFlight, tags=$tags)"
    }
}
