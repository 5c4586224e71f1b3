/*
 * Exposes the profile component's ProfilePreferences to other components' graphs.
 */
package com.calbelor.core.profile

import com.calbelor.core.profile.preferences.ProfilePreferences

interface CoreProfileApi {

    fun profilePreferences(): ProfilePreferences
}
