/*
 * What the host supplies: the developer preferences that name the hotels host.
 */
package com.calbelor.api.di

import com.calbelor.core.developer.preferences.DeveloperPreferences

interface NetworkDependencies {

    fun developerPreferences(): DeveloperPreferences
}
