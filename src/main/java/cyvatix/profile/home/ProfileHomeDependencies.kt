/*
 * Lists what the profile home needs from outside its own module. ProfileHomeFragment gets an
 * implementation from ProfileFeatureComponent.get() and hands it to DaggerProfileHomeComponent's
 * factory. That component's view model factory then builds the screen's view model and every
 * block's view model. Each property is abstract, so every implementation must supply all of them.
 */
package cyvatix.profile.home

import android.content.SharedPreferences
import android.content.res.Resources
import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import com.ixdelia.utils.distance.UnitSystemFormatter
import com.ixdelia.utils.resources.StringProvider
import cyvatix.common.android.clipboard.domain.ClipboardRepository
import cyvatix.common.database.feature.profile.findticket.FindTicketContactSupportHistoryDao
import cyvatix.common.locale.LocaleRepository
import cyvatix.common.navigation.AppRouter
import cyvatix.common.places.service.repository.PlacesRepository
import cyvatix.common.preferences.AppPreferences
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.profile.auth.api.AuthRouter
import cyvatix.profile.auth.api.LoginInteractor
import cyvatix.profile.auth.api.LoginStatsInteractor
import cyvatix.profile.common.navigation.NavigationHolder
import ru.cyvatix.api.LicenseUrlProvider
import ru.cyvatix.api.mobileinfo.MobileInfoApi
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.db.CyvatixDbManager
import ru.cyvatix.db.PersistentCacheInvalidator
import ru.cyvatix.firebase.FirebaseRepository
import ru.cyvatix.hotels.HotelsSearchInteractor
import ru.cyvatix.preferences.DevSettings
import ru.cyvatix.repositories.countries.CountryRepository
import ru.cyvatix.repositories.documents.DocumentsRepository
import ru.cyvatix.repositories.profile.ProfileRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.searching.params.SearchParamsRepository
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository
import ru.cyvatix.repositories.supportcontacts.SupportSocialNetworksRepository
import ru.cyvatix.search.SearchDashboard
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.utils.AppBuildInfo

/** What the profile home's screens take from the app (DaggerProfileHomeComponent reads each of them). */
interface ProfileHomeDependencies {
    /**
     * ProfileHomeFragment reads its debug flag and passes it to the view model, which decides from
     * it whether the developer settings row appears.
     */
    val appBuildInfo: AppBuildInfo
    val appPreferences: AppPreferences
    /**
     * AuthorizedRouter opens the contacts overlay through it and filters its navigation events for
     * overlay closings. ProfileHomeDependenciesModule wraps it in AuthRouterImpl.
     */
    val appRouter: AppRouter
    val asAppStatistics: AsAppStatistics
    /**
     * UnauthorizedViewModel opens the sign-in screen through it.
     */
    val authRouter: AuthRouter
    val cyvatixDbManager: CyvatixDbManager
    val clipboardRepository: ClipboardRepository
    val commonSubscriptionsRepository: CommonSubscriptionsRepository
    val countryRepository: CountryRepository
    val deviceDataProvider: DeviceDataProvider
    val devSettings: DevSettings
    val documentsRepository: DocumentsRepository
    val featureFlagsRepository: FeatureFlagsRepository
    val feedbackEmailComposer: FeedbackEmailComposer
    /**
     * ProfileHomeDependenciesModule takes this DAO from a Room database it keeps once per feature
     * scope.
     */
    val findTicketContactSupportHistoryDao: FindTicketContactSupportHistoryDao
    val firebaseRepository: FirebaseRepository
    val hotelsSearchInteractor: HotelsSearchInteractor
    val licenseUrlProvider: LicenseUrlProvider
    val localeRepository: LocaleRepository
    /**
     * ProfileHomeViewModel runs the logout through it. The module's provider keeps one instance
     * per feature scope, built over the scoped social networks.
     */
    val loginInteractor: LoginInteractor
    /**
     * ProfileHomeViewModel calls its onLogout only after a logout succeeds.
     */
    val loginStatsInteractor: LoginStatsInteractor
    /**
     * ProfileHomeDependenciesModule builds this service over the app's OkHttpClient.
     */
    val mobileInfoService: MobileInfoApi.Service
    /**
     * DevSettingsRouter navigates through the controller it holds and does nothing when none is
     * found.
     */
    val navControllerHolder: NavigationHolder
    val persistentCacheInvalidator: PersistentCacheInvalidator
    val placesRepository: PlacesRepository
    val profileRepository: ProfileRepository
    /**
     * AuthorizedViewModel reads the network signed in with from it. The module also passes it to
     * the login, login statistics and feedback e-mail objects.
     */
    val profileStorage: ProfileStorage
    /**
     * ProfileHomeDependenciesModule takes these from the Application, and the string provider and
     * support repository are built from them.
     */
    val resources: Resources
    val searchDashboard: SearchDashboard
    val searchParamsRepository: SearchParamsRepository
    val sharedPreferences: SharedPreferences
    val statisticsTracker: StatisticsTracker
    val stringProvider: StringProvider
    val supportRepository: SupportSocialNetworksRepository
    val unitSystemFormatter: UnitSystemFormatter
    val userIdentificationPrefs: UserIdentificationPrefs
}
