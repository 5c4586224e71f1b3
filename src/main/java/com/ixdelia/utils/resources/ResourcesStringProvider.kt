/*
 * Delegates each string lookup to Resources, spreading the vararg arguments into its format
 * parameters.
 */
package com.ixdelia.utils.resources

import android.content.res.Resources

class ResourcesStringProvider(private val resources: Resources): StringProvider {
    override fun getString(stringRes: Int, vararg formatArgs: Any?): String {
        return resources.getString(stringRes, *formatArgs)
    }

    override fun getStringArray(arrayRes: Int): Array<String> {
        return resources.getStringArray(arrayRes)
    }

    /**
     * quantity only picks the plural form; to print the number, pass it in formatArgs as well,
     * e.g. (res, 3, 3).
     */
    override fun getQuantityString(pluralsRes: Int, quantity: Int, vararg formatArgs: Any?): String {
        return resources.getQuantityString(pluralsRes, quantity, *formatArgs)
    }
}
