/*
 * Reads integer, boolean and dimension values from Resources; dimensions come back rounded to
 * whole pixels, never zero for nonzero sizes.
 */
package com.ixdelia.utils.resources

import android.content.res.Resources

class ResourcesValueProvider(private val resources: Resources): ValueProvider {
    override fun getInteger(integerRes: Int): Int = resources.getInteger(integerRes)

    override fun getBoolean(boolRes: Int): Boolean = resources.getBoolean(boolRes)

    override fun getDimensionPixelSize(dimenRes: Int): Int = resources.getDimensionPixelSize(dimenRes)
}
