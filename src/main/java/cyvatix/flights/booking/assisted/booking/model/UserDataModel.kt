/*
 * Pairs the user's logged-in flag with their contact details.
 */
package cyvatix.flights.booking.assisted.booking.model

internal data class UserDataModel(
    val isLoggedIn: Boolean,
    val contacts: ContactsModel
)
