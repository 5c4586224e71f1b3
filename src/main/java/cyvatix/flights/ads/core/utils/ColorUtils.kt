package cyvatix.flights.ads.core.utils

import android.graphics.Color
import androidx.annotation.ColorInt

/**
 * Parses a colour such as "#RRGGBB", "#AARRGGBB" or a colour name; null when the value is not a colour.
 */
@ColorInt
fun String.toColorOrNull(): Int? = runCatching { Color.parseColor(this) }.getOrNull()
