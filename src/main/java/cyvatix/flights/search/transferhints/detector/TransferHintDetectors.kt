package cyvatix.flights.search.transferhints.detector

import cyvatix.flights.search.engine.model.Transfer
import cyvatix.flights.search.engine.model.TransferTag
import cyvatix.flights.search.layovers.Layover
import cyvatix.flights.search.layovers.checkers.OvernightLayoverChecker

/** A stop over the night, by its arrival hour and length (the overnight-layover rules). */
class OvernightTransferHintDetector(
    private val overnightLayoverChecker: OvernightLayoverChecker = OvernightLayoverChecker(),
) {
    fun isOvernight(transfer: Transfer): Boolean = overnightLayoverChecker.isOvernight(
        Layover(
            arrivalAirport = transfer.origin.code.code,
            departureAirport = transfer.destination.code.code,
            arrivalDateTime = transfer.arrivalDateTime.toLocalDateTime(),
            duration = transfer.duration,
        )
    )
}

/** A stop long enough to see the city, as the search engine tags it. */
class SightseeingTransferHintDetector() {
    fun isSightseeing(transfer: Transfer): Boolean = TransferTag.SIGHTSEEING in transfer.tags
}

/** A stop in a country whose transit needs a visa, as the search engine tags it. */
class VisaRequiredHintDetector() {
    fun isVisaRequired(transfer: Transfer): Boolean = TransferTag.VISA_REQUIRED in transfer.tags
}
