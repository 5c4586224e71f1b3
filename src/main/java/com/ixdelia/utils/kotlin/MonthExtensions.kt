package com.ixdelia.utils.kotlin

import org.threeten.bp.Month
import org.threeten.bp.format.TextStyle
import java.util.Locale

/** The month's full stand-alone name in [locale] (as a header shows it, e.g. "March"). */
fun Month.getDisplayName(locale: Locale): String = getDisplayName(TextStyle.FULL_STANDALONE, locale)
