package com.calbelor.core.filters.impl

import android.app.Application
import javax.inject.Inject
import javax.inject.Singleton

/** Where the filters keep what the user set, in the app's preferences. */
@Singleton
class FiltersPreferencesImpl @Inject constructor(application: Application)
