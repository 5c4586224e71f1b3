/*
 * Resolves colors through ResourcesCompat with no theme, so theme attributes referenced by a color
 * stay unresolved.
 */
package com.ixdelia.utils.resources

import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat

class ResourcesColorProvider(private val resources: Resources): ColorProvider {
    override fun getColor(colorRes: Int): Int {
        return ResourcesCompat.getColor(resources, colorRes, null)
    }
}
