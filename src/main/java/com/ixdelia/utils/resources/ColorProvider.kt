/*
 * Abstracts resolving a color resource id to a packed color int.
 */
package com.ixdelia.utils.resources

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

interface ColorProvider {
    @ColorInt
    fun getColor(@ColorRes colorRes: Int): Int
}
