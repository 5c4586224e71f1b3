/*
 * Turns the form's navigation requests into dialogs and intents on the activity the AppRouter
 * currently holds. Each selector shows a titled list dialog through select. The item the user taps
 * is pushed into the matching relay rather than returned, so whoever needs the pick must subscribe
 * to that relay. Links open through an app chooser, and back delegates to the AppRouter. When no
 * activity is attached, the selector and link calls do nothing.
 */
package cyvatix.flights.booking.assisted.passengerform

import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.ixdelia.utils.resources.StringProvider
import com.jakewharton.rxrelay2.Relay
import cyvatix.common.navigation.AppRouter
import cyvatix.flights.booking.assisted.R
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.DocumentType
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.Gender
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.Nationality
import cyvatix.flights.booking.assisted.passengerform.selector.documentTypeSelectorResult
import cyvatix.flights.booking.assisted.passengerform.selector.genderSelectorResult
import cyvatix.flights.booking.assisted.passengerform.selector.nationalitySelectorResult
import javax.inject.Inject

/** Where the passenger form leads: its selectors (a pick goes to the selector results), the service's terms, back. */
internal class PassengerFormRouter @Inject constructor(
    private val appRouter: AppRouter,
    private val stringProvider: StringProvider,
) {

    fun openGenderSelector() {
        select(R.string.assisted_booking_passenger_gender, Gender.values().toList(), genderSelectorResult) {
            // Only MALE gets the male label; any other constant shows the female label.
            stringProvider.getString(if (it == Gender.MALE) R.string.assisted_booking_passenger_gender_male else R.string.assisted_booking_passenger_gender_female)
        }
    }

    fun openNationalitySelector(nationalities: List<Nationality>) {
        select(R.string.assisted_booking_passenger_nationality, nationalities, nationalitySelectorResult) { it.name }
    }

    fun openDocumentTypeSelector(documentTypes: Set<DocumentType>) {
        select(R.string.assisted_booking_passenger_document_type, documentTypes.toList(), documentTypeSelectorResult) {
            // Labels are looked up by ordinal in a string array. The array must therefore follow
            // DocumentType's declaration order and hold an entry for every constant, whatever
            // subset is offered.
            stringProvider.getStringArray(R.array.assisted_booking_passenger_document_types)[it.ordinal]
        }
    }

    fun openTermsLink() = openLink(R.string.assisted_booking_passenger_terms_url)

    fun openPrivacyLink() = openLink(R.string.assisted_booking_passenger_privacy_url)

    fun back() {
        appRouter.back()
    }

    /**
     * Labels are built from items in the same order, so the tapped position `which` picks the very
     * item whose label was shown.
     */
    private fun <T> select(@StringRes title: Int, items: List<T>, result: Relay<T>, label: (T) -> String) {
        val activity = appRouter.activity ?: return
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setItems(items.map(label).toTypedArray()) { _, which -> result.accept(items[which]) }
            .show()
    }

    /** The page opens in a browser the user picks. */
    private fun openLink(@StringRes url: Int) {
        val activity = appRouter.activity ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(stringProvider.getString(url)))
        // The chooser title is the terms string for both the terms link and the privacy link.
        activity.startActivity(Intent.createChooser(intent, stringProvider.getString(R.string.assisted_booking_passenger_terms)))
    }
}
