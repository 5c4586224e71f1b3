package cyvatix.flights.search.informer.presentation.details

/** The emergency notice's details sheet (emergency_informer_details_bottom_sheet: its title and message). */
interface EmergencyInformerDetailsView {

    fun showInformer(title: String, message: String)
}
