/*
 * Exposes the developer settings and the developer feature's availability to the rest of the
 * hotels app.
 */
package com.calbelor.core.developer

import com.calbelor.core.developer.feature.DeveloperFeatureAvailability
import com.calbelor.core.developer.preferences.DeveloperPreferences

interface CoreDeveloperApi {

    fun developerPreferences(): DeveloperPreferences

    fun developerFeatureAvailability(): DeveloperFeatureAvailability
}
