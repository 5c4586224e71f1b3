package cyvatix.profile.old.screen.settings

import com.ixdelia.core.featureflags.FeatureFlagsRepository
import com.ixdelia.utils.distance.UnitSystem
import cyvatix.common.locale.LocaleRepository
import cyvatix.common.places.service.repository.PlacesRepository
import cyvatix.common.preferences.AppPreferences
import java.util.Locale
import javax.inject.Inject
import ru.cyvatix.db.PersistentCacheInvalidator
import ru.cyvatix.firebase.FirebaseRepository
import ru.cyvatix.preferences.DevSettings
import ru.cyvatix.repositories.profile.ProfileRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.searching.params.SearchParamsRepository
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository
import ru.cyvatix.search.SearchDashboard

/**
 * The user's settings that the profile shows: currency, region, units and how flight prices are
 * shown. The region is the device's (no region picker in this build), so the inputs a region change
 * would reset are taken but not used yet.
 */
class SettingsInteractor @Inject constructor(
    private val appPreferences: AppPreferences,
    devSettings: DevSettings,
    featureFlagsRepository: FeatureFlagsRepository,
    firebaseRepository: FirebaseRepository,
    placesRepository: PlacesRepository,
    profileRepository: ProfileRepository,
    profileStorage: ProfileStorage,
    private val localeRepository: LocaleRepository,
    commonSubscriptionsRepository: CommonSubscriptionsRepository,
    persistentCacheInvalidator: PersistentCacheInvalidator,
    searchDashboard: SearchDashboard,
    searchParamsRepository: SearchParamsRepository
) {

    /** Lowercase code, e.g. "rub". */
    var currency: String
        get() = appPreferences.currency.get()
        set(value) = appPreferences.currency.set(value)

    var unitSystem: UnitSystem
        get() = appPreferences.unitSystem.get()
        set(value) = appPreferences.unitSystem.set(value)

    var totalPricePerPassenger: Boolean
        get() = appPreferences.totalPricePerPassenger.get()
        set(value) = appPreferences.totalPricePerPassenger.set(value)

    /** The region's country name in the app's language, e.g. "United States". */
    fun getRegionName(): String = Locale("", localeRepository.getCurrentRegion()).displayCountry
}
