/*
 * Builds ColorStateList values, either from one color for every state or from pairs unzipped into
 * parallel state and color arrays.
 */
package cyvatix.common.ui.extension

import android.content.res.ColorStateList

import androidx.annotation.ColorInt

fun colorStateListOf(@ColorInt color: Int) = ColorStateList.valueOf(color)

fun colorStateListOf(vararg mapping: Pair<IntArray, Int>): ColorStateList {
    val (states, colors) = mapping.unzip()
    return ColorStateList(states.toTypedArray(), colors.toIntArray())
}
