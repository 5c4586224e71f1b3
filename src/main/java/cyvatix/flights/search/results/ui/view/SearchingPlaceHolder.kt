/*
 * Inflates its layout into itself once and keeps the title and text views; callers change them
 * only through show.
 */
package cyvatix.flights.search.results.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import cyvatix.flights.search.results.R

/** The results screen's word in place of tickets (view_searching_placeholder): a title over a hint. */
class SearchingPlaceHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val titleView: TextView
    private val textView: TextView

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // Attaching to this puts the layout's views inside this view, so the two lookups below
        // find them.
        LayoutInflater.from(context).inflate(R.layout.view_searching_placeholder, this, true)
        titleView = findViewById(R.id.tvTitle)
        textView = findViewById(R.id.tvText)
    }

    fun show(title: CharSequence, text: CharSequence) {
        titleView.text = title
        textView.text = text
    }
}
