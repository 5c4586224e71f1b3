/*
 * Binds ProfilePreferences to ProfilePreferencesImpl, so a request for the interface builds the
 * implementation. That implementation's @ProfileScope decides how far one instance is shared.
 */
package com.calbelor.core.profile.di

import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.profile.preferences.ProfilePreferencesImpl
import dagger.Binds
import dagger.Module

@Module
internal interface CoreProfileModule {

    @Binds
    fun profilePreferences(impl: ProfilePreferencesImpl): ProfilePreferences
}
