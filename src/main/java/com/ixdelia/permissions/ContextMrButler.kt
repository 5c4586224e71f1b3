/*
 * Checks permissions against what the app holds at the moment of the call and asks the user for
 * nothing.
 */
package com.ixdelia.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Answers from the permissions the app holds now. */
class ContextMrButler(private val context: Context) : MrButler {

    /**
     * True only when each named permission is granted; with no permissions passed, all() gives
     * true.
     */
    override fun isGranted(vararg permissions: String): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
}
