package cyvatix.flights.booking.assisted.passengerform.selector

import com.jakewharton.rxrelay2.PublishRelay
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.DocumentType
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.Gender
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.Nationality

/** What the user picks in the passenger form's selectors; the form that opened them listens. */
internal val genderSelectorResult: PublishRelay<Gender> = PublishRelay.create()

internal val nationalitySelectorResult: PublishRelay<Nationality> = PublishRelay.create()

internal val documentTypeSelectorResult: PublishRelay<DocumentType> = PublishRelay.create()
