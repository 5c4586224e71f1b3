/*
 * Holds the collaborators the host app hands in once at its start and serves them as the
 * ApplicationApi that the hotels graph reads. init() builds the single instance and get() returns
 * it, so init() must run before any get(). Each of the two remote configs is wrapped in its own
 * HlRemoteConfigRepositoryImpl when the instance is built, and the Flagr config also feeds the A/B
 * test repository. Preferences are made only on first use. Accessors for host-given parts that may
 * be null unwrap them with !!, so reading one the host did not give throws.
 */
package com.calbelor.app.di

import android.app.Application
import com.calbelor.app.ApplicationApi
import com.calbelor.app.preferences.AppPreferences
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.core.remoteconfig.HlRemoteConfigRepositoryImpl
import com.ixdelia.core.dynamiclinks.DynamicLinks
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import com.ixdelia.permissions.MrButler
import com.ixdelia.permissions.PermissionsActivityDelegate
import com.ixdelia.utils.BuildInfo
import cyvatix.common.navigation.AppRouter
import cyvatix.common.performance.PerformanceTracker
import cyvatix.common.remoteconfig.RemoteConfig
import ru.cyvatix.abtests.AbTestRepository
import ru.cyvatix.abtests.RemoteConfigAbTestRepository

/**
 * The root of the hotels graph: what the host app hands in at its start. The host-supplied
 * collaborators are null when the host gives no CommonDependencies bundle.
 */
class ApplicationComponent private constructor(
    private val app: Application,
    private val buildInfo: BuildInfo,
    val remoteConfig: RemoteConfig,
    val dynamicLinks: DynamicLinks,
    val flagrRemoteConfig: RemoteConfig,
    val appRouter: AppRouter?,
    val permissionsDelegate: PermissionsActivityDelegate?,
    val mrButler: MrButler?,
    val performanceTracker: PerformanceTracker?,
    val featureFlagsRepository: FeatureFlagsRepository?,
) : ApplicationApi {

    override fun application(): Application = app

    override fun buildInfo(): BuildInfo = buildInfo

    private val remoteConfigRepository = HlRemoteConfigRepositoryImpl(remoteConfig)

    override fun remoteConfigRepository(): HlRemoteConfigRepository = remoteConfigRepository

    /**
     * Throws NullPointerException when the host passed no MrButler, whereas permissionsDelegate()
     * passes a null on to its caller.
     */
    override fun mrButler(): MrButler = mrButler!!

    /**
     * Asks the package manager on each call, and a null versionName becomes an empty string.
     */
    override fun appVersion(): String = app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""

    /**
     * The Int versionCode is deprecated on newer platforms but is still what this reads.
     */
    @Suppress("DEPRECATION")
    override fun appVersionCode(): Int = app.packageManager.getPackageInfo(app.packageName, 0).versionCode

    /**
     * Lazy, so the SharedPreferences file is opened only when preferences are first asked for.
     */
    private val appPreferences by lazy { AppPreferences(app) }

    override fun appPreferences(): AppPreferences = appPreferences

    override fun dynamicLinks(): DynamicLinks = dynamicLinks

    override fun appRouter(): AppRouter = appRouter!!

    private val flagrRemoteConfigRepository = HlRemoteConfigRepositoryImpl(flagrRemoteConfig)

    override fun flagrRemoteConfigRepository(): HlRemoteConfigRepository = flagrRemoteConfigRepository

    /**
     * Reads A/B test states from the Flagr config, not the Firebase one, and tags them with the
     * build's app type.
     */
    private val flagrAbTestRepository = RemoteConfigAbTestRepository(flagrRemoteConfig, buildInfo.appType)

    override fun flagrAbTestRepository(): AbTestRepository = flagrAbTestRepository

    override fun featureFlagsRepository(): FeatureFlagsRepository = featureFlagsRepository!!

    override fun permissionsDelegate(): PermissionsActivityDelegate? = permissionsDelegate

    companion object {

        /** Unset until init() runs; get() before that throws. */
        private lateinit var instance: ApplicationComponent

        fun init(
            app: Application,
            buildInfo: BuildInfo,
            remoteConfig: RemoteConfig,
            dynamicLinks: DynamicLinks,
            flagrRemoteConfig: RemoteConfig,
            appRouter: AppRouter?,
            permissionsDelegate: PermissionsActivityDelegate?,
            mrButler: MrButler?,
            performanceTracker: PerformanceTracker?,
            featureFlagsRepository: FeatureFlagsRepository?,
        ) {
            // A later init() replaces the instance, while callers that kept the old one go on
            // using it.
            instance = ApplicationComponent(
                app, buildInfo, remoteConfig, dynamicLinks, flagrRemoteConfig, appRouter,
                permissionsDelegate, mrButler, performanceTracker, featureFlagsRepository,
            )
        }

        fun get(): ApplicationApi = instance
    }
}
