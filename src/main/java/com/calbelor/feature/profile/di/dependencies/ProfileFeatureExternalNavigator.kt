package com.calbelor.feature.profile.di.dependencies

/** The screens outside the profile feature that the profile opens. */
interface ProfileFeatureExternalNavigator
