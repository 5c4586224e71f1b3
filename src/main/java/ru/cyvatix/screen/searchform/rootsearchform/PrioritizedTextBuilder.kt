/*
 * Builds one styled string from a primary and a secondary text, coloring the primary with one
 * color and the separator and secondary with another. The companion factories read both colors
 * from a theme's attributes, so a caller creates a builder for a theme and then calls
 * getPrioritizedText for each pair of strings.
 */
package ru.cyvatix.screen.searchform.rootsearchform

import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan

import androidx.annotation.AttrRes

import cyvatix.common.ui.util.getThemeAttribute

class PrioritizedTextBuilder(val primaryTextColor: Int, val secondaryTextColor: Int) {
    fun getPrioritizedText(
        primary: String,
        secondary: String,
        separator: String = ", ",
    ): CharSequence {
        val prioritizedText = SpannableStringBuilder()

        // Kotlin evaluates arguments left to right, so the start is read before append grows the
        // builder and the end is read after it; for primary "Moscow" this span covers 0..6.
        prioritizedText.setSpan(
            ForegroundColorSpan(primaryTextColor),
            prioritizedText.length,
            prioritizedText.append(primary).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The separator and the secondary text get separate spans of the same color; with ", " and
        // "Russia" they cover 6..8 and 8..14.
        prioritizedText.setSpan(
            ForegroundColorSpan(secondaryTextColor),
            prioritizedText.length,
            prioritizedText.append(separator).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        prioritizedText.setSpan(
            ForegroundColorSpan(secondaryTextColor),
            prioritizedText.length,
            prioritizedText.append(secondary).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Hands back an immutable copy rather than the editable builder.
        return SpannedString(prioritizedText)
    }

    companion object {
        fun createDefault(theme: Resources.Theme): PrioritizedTextBuilder {
            return createWithColorAttrs(
                theme = theme,
                primaryTextColorAttr = android.R.attr.textColorPrimary,
                secondaryTextColorAttr = android.R.attr.textColorTertiary,
            )
        }

        fun createWithColorAttrs(
            theme: Resources.Theme,
            @AttrRes primaryTextColorAttr: Int,
            @AttrRes secondaryTextColorAttr: Int,
        ): PrioritizedTextBuilder {
            return PrioritizedTextBuilder(
                primaryTextColor = theme.getThemeAttribute(primaryTextColorAttr),
                secondaryTextColor = theme.getThemeAttribute(secondaryTextColorAttr)
            )
        }
    }
}
