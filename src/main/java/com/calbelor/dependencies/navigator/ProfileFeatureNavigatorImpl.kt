/*
 * Singleton that the DI graph builds from four screen navigators: auth, developer settings,
 * rate-us and search start. The profile feature receives it as its
 * ProfileFeatureExternalNavigator, through ProfileFeatureDependencies.externalNavigator().
 */
package com.calbelor.dependencies.navigator

import com.calbelor.feature.profile.di.dependencies.ProfileFeatureExternalNavigator
import com.calbelor.navigator.AuthScreenNavigator
import com.calbelor.navigator.DeveloperScreenNavigator
import com.calbelor.navigator.RateUsScreenNavigator
import com.calbelor.navigator.SearchStarterNavigator
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProfileFeatureNavigatorImpl @Inject constructor(
    private val authScreenNavigator: AuthScreenNavigator,
    private val developerScreenNavigator: DeveloperScreenNavigator,
    private val rateUsScreenNavigator: RateUsScreenNavigator,
    private val searchStarterNavigator: SearchStarterNavigator,
) : ProfileFeatureExternalNavigator
