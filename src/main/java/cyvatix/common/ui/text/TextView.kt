package cyvatix.common.ui.text

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.Px

import cyvatix.common.ui.text.style.RoundedBackgroundSpan

/**
 * Sets [str] with a rounded background span; a transparent shadow layer with [padding] radius
 * is set on the text view as well.
 */
fun TextView.setTextWithRoundedBackground(str: String, @ColorInt color: Int, @Px radius: Float, @Px padding: Float) {
    // The shadow colour is transparent, so only its padding-sized radius has any effect. The text
    // itself stays unchanged.
    setShadowLayer(padding, 0f, 0f, Color.TRANSPARENT)

    val builder = SpannableStringBuilder()
    val startIndex = builder.length
    builder.append(str)
    // The builder starts empty, so startIndex is 0 and the span covers the whole string.
    builder.setSpan(RoundedBackgroundSpan(color, radius, padding), startIndex, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

    // SpannedString turns the builder into an immutable copy before it is set.
    val result = SpannedString(builder)
    setText(result)
}
