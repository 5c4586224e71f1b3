package com.calbelor

import com.calbelor.app.di.ApplicationComponent
import com.ixdelia.permissions.PermissionsActivityDelegate

/** The delegates the hotels screens' host activity hands its callbacks to: the host's permissions delegate. */
class CalbelorActivityDelegateComponent private constructor(
    val permissionsDelegate: PermissionsActivityDelegate?,
) {

    companion object {

        /** Unset until init() runs; get() before that throws. */
        private lateinit var instance: CalbelorActivityDelegateComponent

        fun init() {
            instance = CalbelorActivityDelegateComponent(ApplicationComponent.get().permissionsDelegate())
        }

        fun get(): CalbelorActivityDelegateComponent = instance
    }
}
