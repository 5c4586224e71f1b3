package ru.cyvatix.core.utils

import android.content.Context
import ru.cyvatix.base.R

object CoreDefined {

    /** The host of the flights site that the app's region uses. */
    @JvmStatic
    fun getHost(context: Context): String = context.getString(R.string.flights_site_host)
}
