/*
 * Turns a photo Uri into form fields. The image bytes are read on the io scheduler and passed to
 * regulaService.recognize, and the recognized document is mapped to DocumentFields. Any error
 * along the way becomes a Failure result, including a Uri the content resolver cannot open.
 * Subscribers therefore get a value in both cases.
 */
package cyvatix.flights.booking.assisted.passengerform.documentscanner

import android.app.Application
import android.net.Uri
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.DocumentFields
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.DocumentType
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.Gender
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.Nationality
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import ru.cyvatix.api.regula.RegulaService

/** Reads a travel passport's fields from its photo with the Regula document reader. */
internal class DocumentRecognizer @Inject constructor(
    private val application: Application,
    private val regulaService: RegulaService,
) {

    /** Never fails: a photo that can't be read or recognized gives a Failure. */
    fun recognizeDocument(imageUri: Uri): Single<RecognizeDocumentResult> =
        Single.fromCallable { checkNotNull(application.contentResolver.openInputStream(imageUri)) { "No image at $imageUri" }.use { it.readBytes() } }
            .subscribeOn(Schedulers.io())
            .flatMap(regulaService::recognize)
            .map<RecognizeDocumentResult> { RecognizeDocumentResult.Success(it.toDocumentFields()) }
            .onErrorReturn { RecognizeDocumentResult.Failure(it) }

    /**
     * Names are passed through as given, and a missing patronymic becomes empty. Gender "M" or "F"
     * maps to the enum, and anything else leaves gender unset. The type is chosen by nationality
     * code alone: "RU" gives RUSSIAN_PASSPORT and any other code gives NON_RUSSIAN_PASSPORT.
     */
    private fun RegulaService.RecognizedDocument.toDocumentFields() = DocumentFields(
        firstName = firstName,
        lastName = lastName,
        secondName = secondName.orEmpty(),
        gender = when (gender) {
            "M" -> Gender.MALE
            "F" -> Gender.FEMALE
            else -> null
        },
        birthDate = birthDate.toDateText(),
        nationality = Nationality(nationalityName, nationalityCode),
        // the reader reads the machine-readable zone of travel passports
        documentType = if (nationalityCode == "RU") DocumentType.RUSSIAN_PASSPORT else DocumentType.NON_RUSSIAN_PASSPORT,
        documentNumber = documentNumber,
        documentExpirationDate = expirationDate.toDateText(),
    )

    /**
     * A null date becomes an empty string, the same empty value emptyFields uses. Any other date
     * becomes day.month.year text, the pattern DocumentFields expects.
     */
    private fun LocalDate?.toDateText() = this?.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")).orEmpty()
}
