/*
 * Dagger module that builds the profile home's collaborators from the Application, OkHttpClient,
 * AppRouter, ProfileStorage and other injected objects. Providers marked ProfileFeatureScope keep
 * one instance per scoped component: the social networks, the login interactor and the find-ticket
 * database. Every other provider builds a new object on each injection. SocialNetworks is also
 * exposed as SocialNetworkInteractor, so both types reach the same scoped object.
 */
package cyvatix.profile.home.di

import android.app.Application
import android.content.res.Resources
import androidx.room.Room
import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import com.ixdelia.core.featureflags.RemoteConfigFeatureFlagsRepository
import com.ixdelia.core.socialauth.facebook.FacebookNetwork
import com.ixdelia.core.socialauth.twitter.TwitterNetwork
import com.ixdelia.core.socialauth.vk.VkNetwork
import com.ixdelia.utils.resources.ResourcesStringProvider
import com.ixdelia.utils.resources.StringProvider
import cyvatix.common.android.clipboard.data.ClipboardRepositoryImpl
import cyvatix.common.android.clipboard.domain.ClipboardRepository
import cyvatix.common.database.feature.profile.findticket.FindTicketContactSupportHistoryDao
import cyvatix.common.database.feature.profile.findticket.FindTicketDatabase
import cyvatix.common.locale.LocaleRepository
import cyvatix.common.navigation.AppRouter
import cyvatix.common.remoteconfig.firebase.FirebaseRemoteConfig
import cyvatix.profile.auth.api.AuthRouter
import cyvatix.profile.auth.api.LoginInteractor
import cyvatix.profile.auth.api.LoginStatsInteractor
import cyvatix.profile.auth.api.SocialNetworkInteractor
import cyvatix.profile.auth.impl.AuthRouterImpl
import cyvatix.profile.auth.impl.LoginInteractorImpl
import cyvatix.profile.auth.impl.LoginStatsInteractorImpl
import cyvatix.profile.auth.impl.SocialNetworks
import cyvatix.profile.di.ProfileFeatureScope
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import ru.cyvatix.api.mobileinfo.MobileInfoApi
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.supportcontacts.SupportSocialNetworksRepository
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.utils.AppBuildInfo
import ru.cyvatix.utils.email.EmailIntentWrapper

/** What the profile home takes that the app's graph doesn't hand out, made for the profile feature. */
@Module
class ProfileHomeDependenciesModule {

    /**
     * Unscoped, so each injection gets a new AuthRouterImpl over the same AppRouter.
     */
    @Provides
    fun authRouter(appRouter: AppRouter): AuthRouter = AuthRouterImpl(appRouter)

    /** The networks to sign in with: those whose SDKs need no app keys of their own. */
    @Provides
    @ProfileFeatureScope
    fun socialNetworks(): SocialNetworks =
        SocialNetworks(listOf(VkNetwork(listOf("email")), FacebookNetwork(listOf("email")), TwitterNetwork()))

    /**
     * Returns the scoped SocialNetworks itself, so anything injected with SocialNetworkInteractor
     * shares the instance the login interactor was built with.
     */
    @Provides
    fun socialNetworkInteractor(socialNetworks: SocialNetworks): SocialNetworkInteractor = socialNetworks

    /** The user signed in on this device with one of the social networks. */
    @Provides
    @ProfileFeatureScope
    fun loginInteractor(profileStorage: ProfileStorage, deviceDataProvider: DeviceDataProvider, socialNetworks: SocialNetworks): LoginInteractor =
        LoginInteractorImpl(profileStorage, deviceDataProvider, socialNetworks)

    /**
     * New on each injection; it only records statistics through AsAppStatistics with data from
     * ProfileStorage.
     */
    @Provides
    fun loginStatsInteractor(asAppStatistics: AsAppStatistics, profileStorage: ProfileStorage): LoginStatsInteractor =
        LoginStatsInteractorImpl(asAppStatistics, profileStorage)

    /**
     * Built over the injected OkHttpClient, so its requests share that client's configuration.
     */
    @Provides
    fun mobileInfoService(okHttpClient: OkHttpClient): MobileInfoApi.Service = MobileInfoApi.getService(okHttpClient)

    /**
     * The Application's resources, from which the string provider and the support repository below
     * are built.
     */
    @Provides
    fun resources(application: Application): Resources = application.resources

    /**
     * Each injection wraps the same Resources in a new ResourcesStringProvider.
     */
    @Provides
    fun stringProvider(resources: Resources): StringProvider = ResourcesStringProvider(resources)

    /**
     * Built from the injected Resources, with a new repository on each injection.
     */
    @Provides
    fun supportRepository(resources: Resources): SupportSocialNetworksRepository = SupportSocialNetworksRepository(resources)

    /**
     * Wraps the Application, with a new instance on each injection.
     */
    @Provides
    fun clipboardRepository(application: Application): ClipboardRepository = ClipboardRepositoryImpl(application)

    /**
     * Reads flags from the FirebaseRemoteConfig object, with a new repository per injection.
     */
    @Provides
    fun featureFlagsRepository(): FeatureFlagsRepository = RemoteConfigFeatureFlagsRepository(FirebaseRemoteConfig)

    /**
     * An EmailIntentWrapper built fresh per injection from five injected objects; the module keeps
     * none of them.
     */
    @Provides
    fun feedbackEmailComposer(
        deviceDataProvider: DeviceDataProvider,
        appBuildInfo: AppBuildInfo,
        profileStorage: ProfileStorage,
        userIdentificationPrefs: UserIdentificationPrefs,
        localeRepository: LocaleRepository,
    ): FeedbackEmailComposer = EmailIntentWrapper(deviceDataProvider, appBuildInfo, profileStorage, userIdentificationPrefs, localeRepository)

    /**
     * Scoped, so every DAO request below is served from one Room database instance and not from a
     * new build each time.
     */
    @Provides
    @ProfileFeatureScope
    fun findTicketDatabase(application: Application): FindTicketDatabase =
        Room.databaseBuilder(application, FindTicketDatabase::class.java, FIND_TICKET_DATABASE).build()

    /**
     * Asks the scoped database for the DAO on each injection.
     */
    @Provides
    fun findTicketContactSupportHistoryDao(database: FindTicketDatabase): FindTicketContactSupportHistoryDao =
        database.contactSupportHistoryDao()

    /**
     * Room takes this name as the database file name.
     */
    private companion object {
        const val FIND_TICKET_DATABASE = "find_ticket.db"
    }
}
