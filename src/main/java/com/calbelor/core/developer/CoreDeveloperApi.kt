package com.calbelor.core.developer

import com.calbelor.core.developer.preferences.DeveloperPreferences

interface CoreDeveloperApi {

    fun developerPreferences(): DeveloperPreferences
}
