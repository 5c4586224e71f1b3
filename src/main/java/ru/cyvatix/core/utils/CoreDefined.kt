package ru.cyvatix.core.utils

import android.content.Context
import ru.cyvatix.base.R

object CoreDefined {

    /** The host of the flights site that the app's region uses. */
    @JvmStatic
    fun getHost(context: Context): String = context.getString(R.string.flights_site_host)

    /** The site domain of the app's region (the flights site's host), as the flag service takes it. */
    @JvmStatic
    fun getDomain(context: Context): String = getHost(context)
}
