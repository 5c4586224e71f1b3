/*
 * Stores one flight booking's token, e-mail and time in shared preferences under three fixed keys
 * and reads them back as Rx streams. A new booking overwrites all three keys, and the stored
 * e-mail marks whether anything was saved.
 */
package cyvatix.profile.flightsbookinginfo.data

import android.content.SharedPreferences
import cyvatix.profile.flightsbookinginfo.domain.model.FlightsBookingInfoItem
import cyvatix.profile.flightsbookinginfo.domain.repository.FlightsBookingInfoRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import org.threeten.bp.LocalDateTime

/** Keeps the last flight booking's token, e-mail and time in the preferences (a new one replaces it). */
class FlightsBookingInfoRepositoryImpl(private val preferences: SharedPreferences) : FlightsBookingInfoRepository {

    /**
     * The edit ends with apply, so the values are in memory when the Completable completes, though
     * the disk write may still be pending.
     */
    override fun addInfo(item: FlightsBookingInfoItem): Completable = Completable.fromAction {
        preferences.edit()
            .putString(KEY_TOKEN, item.token)
            .putString(KEY_EMAIL, item.email)
            .putString(KEY_TIME, item.timestamp.toString())
            .apply()
    }

    override fun getLastInfo(): Maybe<FlightsBookingInfoItem> = Maybe.fromCallable {
        // With no stored e-mail the callable returns null, and Maybe.fromCallable turns that into
        // an empty completion with no item.
        val email = preferences.getString(KEY_EMAIL, null) ?: return@fromCallable null
        // A missing token becomes an empty string, and the time is parsed from the ISO text that
        // LocalDateTime.toString wrote in addInfo.
        FlightsBookingInfoItem(
            token = preferences.getString(KEY_TOKEN, null).orEmpty(),
            email = email,
            timestamp = LocalDateTime.parse(preferences.getString(KEY_TIME, null))
        )
    }

    private companion object {
        const val KEY_TOKEN = "flights_booking_info_token"
        const val KEY_EMAIL = "flights_booking_info_email"
        const val KEY_TIME = "flights_booking_info_time"
    }
}
