package com.calbelor.dependencies

import cyvatix.common.navigation.AppRouter
import cyvatix.common.performance.PerformanceTracker
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.common.statistics.propertytracker.PropertyTracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import com.ixdelia.core.shortener.UrlShortener
import com.ixdelia.permissions.MrButler
import com.ixdelia.permissions.PermissionsActivityDelegate
import ru.cyvatix.abtests.AbTestRepository

/**
 * Optional bundle of host-supplied collaborators for CalbelorDependencies.init. Every property is
 * non-null, so downstream components get either all of these values or, when the whole bundle is
 * omitted, null for each one.
 */
public data class CommonDependencies(
    val appRouter: AppRouter,
    val mrButler: MrButler,
    val performanceTracker: PerformanceTracker,
    val permissionsDelegate: PermissionsActivityDelegate,
    val featureFlagsRepository: FeatureFlagsRepository,
    val token: String,
    val hostPostfix: String,
    val urlShortener: UrlShortener,
    val emailComposer: FeedbackEmailComposer,
    val firebaseAnalytics: FirebaseAnalytics,
    val propertyTracker: PropertyTracker,
    val statisticsTracker: StatisticsTracker,
    val abTestRepository: AbTestRepository,
    val firebaseAbTestRepository: AbTestRepository,
)
