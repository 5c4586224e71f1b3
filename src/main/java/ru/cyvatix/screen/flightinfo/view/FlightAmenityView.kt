/*
 * Draws one on-board service row: a vertical layout inflated with an icon, a title and a subtitle,
 * all filled by setData. The AmenityType picks the icon, and a service that is not available is
 * drawn at 0.4 alpha rather than hidden.
 */
package ru.cyvatix.screen.flightinfo.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import ru.cyvatix.base.R
import ru.cyvatix.base.databinding.ViewFlightInfoAmenityBinding

/**
 * One on-board service row of the flight info sheet: its icon, its description and whether it is
 * paid or free. A service the flight lacks is shown faded.
 */
class FlightAmenityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val icon: ImageView
    private val titleText: TextView
    private val subtitleText: TextView

    init {
        orientation = VERTICAL
        // Inflates the views into this view itself, so the findViewById calls below find them as
        // its children.
        ViewFlightInfoAmenityBinding.inflate(LayoutInflater.from(context), this)
        icon = findViewById(R.id.icon)
        titleText = findViewById(R.id.titleText)
        subtitleText = findViewById(R.id.subtitleText)
    }

    fun setData(name: String, listText: String, flightInfoType: AmenityType, isAvailable: Boolean) {
        icon.setImageResource(flightInfoType.iconRes)
        titleText.text = name
        subtitleText.text = listText
        // Alpha is set on every call, so a reused view that was faded becomes opaque again when it
        // is bound with an available service.
        alpha = if (isAvailable) 1f else UNAVAILABLE_ALPHA
    }

    /**
     * Each type carries its icon drawable; a new service needs a new constant with its icon.
     */
    enum class AmenityType(@DrawableRes val iconRes: Int) {
        FOOD(R.drawable.ic_amenity_food),
        WIFI(R.drawable.ic_amenity_wifi),
        MULTIMEDIA(R.drawable.ic_amenity_multimedia),
        USB(R.drawable.ic_amenity_usb)
    }

    private companion object {
        const val UNAVAILABLE_ALPHA = 0.4f
    }
}
