package ru.cyvatix.screen.ticket.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import ru.cyvatix.base.R
import ru.cyvatix.base.databinding.ViewTicketTechnicalStopBinding

/** A flight's landing on the way without leaving the plane: a dot and where it lands. */
class TechnicalStopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** The stop at airport [iata], in [city] when it is known. */
    fun setData(iata: String, city: String?) {
        findViewById<TextView>(R.id.tvStopName).text =
            if (city == null) context.getString(R.string.technical_stop_iata, iata)
            else context.getString(R.string.technical_stop_city, city, iata)
    }

    object Factory {
        /** A stop view laid out for [parent], not yet added to it. */
        fun create(parent: ViewGroup): TechnicalStopView =
            ViewTicketTechnicalStopBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
    }
}
