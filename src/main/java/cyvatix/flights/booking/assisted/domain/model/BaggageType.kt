/*
 * Kinds of baggage: carry-on in the cabin, or checked.
 */
package cyvatix.flights.booking.assisted.domain.model

enum class BaggageType {
    CARRY_ON_BAGGAGE,
    CHECKED_BAGGAGE,
}
