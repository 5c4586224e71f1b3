package com.ixdelia.permissions

/** Asks the user for runtime permissions on the host's behalf; carried to the hotels components. */
interface MrButler {

    /** Whether the user has granted every one of [permissions]. */
    fun isGranted(vararg permissions: String): Boolean
}
