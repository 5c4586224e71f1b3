package com.calbelor.ui

import android.content.Context
import android.widget.Toast
import com.calbelor.core.R

/** The hotels screens' short messages. */
object Toasts {

    /** A filter was touched before the search had all its results. */
    fun showUncompletedSearchErrorFilters(context: Context) {
        Toast.makeText(context, R.string.hl_filters_unavailable_message, Toast.LENGTH_SHORT).show()
    }
}
