package cyvatix.flights.search.informer.presentation.details

/** Where the emergency notice's details sheet goes: closed, back to the results. */
interface EmergencyInformerDetailsRouter {

    fun closeDetails()
}
