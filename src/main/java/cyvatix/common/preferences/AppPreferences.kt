package cyvatix.common.preferences

import android.content.SharedPreferences
import com.ixdelia.utils.distance.UnitSystem
import cyvatix.shared.price.Currency

/**
 * The app's user settings.
 */
class AppPreferences(prefs: SharedPreferences) {
    /**
     * Lowercase code of the currency prices are shown in.
     */
    val currency: Preference<String> = StringPreference(prefs, "currency", Currency.UNIFIED.code)

    /**
     * Whether prices are shown per passenger rather than for all passengers.
     */
    val totalPricePerPassenger: Preference<Boolean> = BooleanPreference(prefs, "total_price_per_passenger", false)

    /** How distances are shown. */
    val unitSystem: Preference<UnitSystem> = EnumPreference(prefs, "unit_system", UnitSystem.METRIC)

    val onboardingShown: Preference<Boolean> = BooleanPreference(prefs, "onboarding_shown", false)

    val searchFinishedNotificationId: Preference<Int> = IntPreference(prefs, "search_finished_notification_id", 0)

    /** The contact details a booking fills in; empty until then. */
    val contactEmail: Preference<String> = StringPreference(prefs, "contact_email", "")
    val contactPhoneNumber: Preference<String> = StringPreference(prefs, "contact_phone_number", "")

    /** The code of the support contact (SupportContact.code) the user last reached support by; empty if none. */
    val recentSupportContactMethod: Preference<String> = StringPreference(prefs, "recent_support_contact_method", "")
}
