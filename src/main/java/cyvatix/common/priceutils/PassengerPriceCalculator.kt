/*
 * Switches prices between total and per-passenger form according to a stored preference, with
 * flags that force the conversion regardless of it.
 */
package cyvatix.common.priceutils

import cyvatix.common.preferences.AppPreferences
import javax.inject.Inject

class PassengerPriceCalculator @Inject constructor(private val appPreferences: AppPreferences) {

	fun totalToPerPassenger(price: Long, passengerCount: Int, forcePerPassenger: Boolean = false): Long {
		return if (isPerPassenger || forcePerPassenger) {
			// Integer division truncates, so 1000 over 3 passengers gives 333, and zero passengers
			// throws ArithmeticException.
			price / passengerCount
		} else {
			price
		}
	}

	fun perPassengerToTotal(pricePerPassenger: Long, passengerCount: Int, forceTotal: Boolean = false): Long {
		return if (!isPerPassenger || forceTotal) {
			pricePerPassenger * passengerCount
		} else {
			pricePerPassenger
		}
	}

	/**
	 * Read on every access, so a preference change applies to the next call.
	 */
	val isPerPassenger: Boolean get() = appPreferences.totalPricePerPassenger.get()
}
