/*
 * Sets each line it covers to a height of the font height minus lineHeight plus spacing, with
 * ascent zero. For example, ascent -20, descent 10, lineHeight 30 and spacing 8 give an 8 px line.
 */
package cyvatix.common.ui.text.style

import android.graphics.Paint
import android.text.style.LineHeightSpan

import androidx.annotation.IntRange
import androidx.annotation.Px

class ParagraphSpacingSpan(
    @Px @IntRange(from = 1) private val lineHeight: Int,
    @Px @IntRange(from = 0) private val spacing: Int,
) : LineHeightSpan {

    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spanstartv: Int,
        lineHeight: Int,
        fm: Paint.FontMetricsInt,
    ) {
        fm.run {
            descent = descent - ascent - this@ParagraphSpacingSpan.lineHeight + spacing
            ascent = 0
        }
    }
}
