package cyvatix.flights.search.results.ticket.model.badge

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import cyvatix.flights.search.results.R

/** The tint of a ticket badge. */
interface BadgeColor {
    @ColorInt
    fun getValue(context: Context): Int
}

/** The app's own badge tints. */
enum class BadgePaletteColor(@ColorRes private val colorRes: Int) : BadgeColor {
    GREEN(R.color.badge_green),
    PURPLE(R.color.badge_purple),
    YELLOW(R.color.badge_yellow),
    BLUE(R.color.badge_blue),
    GRAY(R.color.badge_gray),
    PINK(R.color.badge_pink),
    RED(R.color.badge_red);

    override fun getValue(context: Context): Int = ContextCompat.getColor(context, colorRes)
}

/** A tint the server sent as a colour. */
data class BadgeCustomColor(@ColorInt val color: Int) : BadgeColor {
    override fun getValue(context: Context): Int = color
}

/** The badge text's colour: settling badges (of tickets still being priced) are dimmed. */
enum class BadgeTextColor { NORMAL, SETTLING }
