/*
 * Converts each search-engine transfer into a Layover and passes the whole list to the layover
 * checker, which makes both decisions.
 */
package cyvatix.flights.search.transferhints.detector

import cyvatix.flights.search.engine.model.Transfer
import cyvatix.flights.search.layovers.Layover
import cyvatix.flights.search.layovers.checkers.ConvenientLayoverChecker

/** The convenient-layover rules applied to the engine's transfers. */
class ConvenientTransferDetector(
    private val convenientLayoverChecker: ConvenientLayoverChecker,
) {
    fun hasComfortableStop(transfers: List<Transfer>): Boolean =
        convenientLayoverChecker.hasComfortableStop(transfers.map { it.toLayover() })

    fun hasUncomfortableStop(transfers: List<Transfer>): Boolean =
        convenientLayoverChecker.hasUncomfortableStop(transfers.map { it.toLayover() })

    /**
     * The transfer's origin code becomes the layover's arrival airport and its destination code
     * the departure airport; the arrival time goes through toLocalDateTime.
     */
    private fun Transfer.toLayover() = Layover(
        arrivalAirport = origin.code.code,
        departureAirport = destination.code.code,
        arrivalDateTime = arrivalDateTime.toLocalDateTime(),
        duration = duration,
    )
}
