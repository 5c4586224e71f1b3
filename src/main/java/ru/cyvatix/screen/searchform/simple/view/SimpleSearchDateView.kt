package ru.cyvatix.screen.searchform.simple.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

/** One date of the simple search form (a view of the search_date_view layout): the chosen date, or [hint] while none is. */
class SimpleSearchDateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val text = TextView(context).also(::addView)

    fun showDate(date: String?, hint: String) {
        text.text = date ?: hint
    }
}
