package ru.cyvatix.api

import android.app.Application
import ru.cyvatix.base.R
import javax.inject.Inject

/** Where the app's licence agreement is published (a string of the app's settings, per language). */
class LicenseUrlProvider @Inject constructor(private val application: Application) {

    fun getLicenseUrl(): String = application.getString(R.string.license_agreement_url)
}
