/*
 * Backs each profile setting with a typed Preference over one private SharedPreferences file. Each
 * getter returns the same Preference object built at construction, so all callers of one instance
 * share these three objects.
 */
package com.calbelor.core.profile.preferences

import android.app.Application
import android.content.Context
import com.calbelor.core.profile.di.ProfileScope
import com.calbelor.utils.LocaleUtils
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.distance.UnitSystem
import cyvatix.common.preferences.BooleanPreference
import cyvatix.common.preferences.EnumPreference
import cyvatix.common.preferences.Preference
import cyvatix.common.preferences.StringPreference
import javax.inject.Inject

/**
 * Keeps the profile settings in their own SharedPreferences file; the currency defaults to the
 * device locale's, the units to kilometres.
 */
@ProfileScope
class ProfilePreferencesImpl @Inject constructor(
    application: Application,
    buildInfo: BuildInfo,
) : ProfilePreferences {

    /**
     * Every setting lives in this one file, so renaming PREFS_NAME would open an empty file and
     * every setting would go back to its default.
     */
    private val prefs = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * LocaleUtils.defaultCurrency() is called once, while this object is built, not on each read.
     */
    private val currency = StringPreference(prefs, KEY_CURRENCY, LocaleUtils.defaultCurrency())

    private val unitSystem = EnumPreference(prefs, KEY_UNIT_SYSTEM, UnitSystem.METRIC)

    /**
     * The key is total_price, but the value is exposed as getTotalPricePerNight. Per the
     * interface, false means prices are shown per night and true means for the whole stay.
     */
    private val totalPricePerNight = BooleanPreference(prefs, KEY_TOTAL_PRICE, false)

    override fun getCurrency(): Preference<String> = currency

    override fun getUnitSystem(): Preference<UnitSystem> = unitSystem

    override fun getTotalPricePerNight(): Preference<Boolean> = totalPricePerNight

    /**
     * These names are stored on the device, so changing a key drops whatever users have already
     * saved under the old one.
     */
    private companion object {
        const val PREFS_NAME = "hl_profile_preferences"
        const val KEY_CURRENCY = "currency"
        const val KEY_UNIT_SYSTEM = "unit_system"
        const val KEY_TOTAL_PRICE = "total_price"
    }
}
