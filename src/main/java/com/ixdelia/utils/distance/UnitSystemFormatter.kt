package com.ixdelia.utils.distance

import android.app.Application
import com.ixdelia.utils.R
import javax.inject.Inject

/** Names a unit system as the settings show it ("Kilometres", "Miles"). */
class UnitSystemFormatter @Inject constructor(private val application: Application) {

    fun getName(unitSystem: UnitSystem): String = application.getString(
        when (unitSystem) {
            UnitSystem.METRIC -> R.string.unit_system_metric
            UnitSystem.NON_METRIC -> R.string.unit_system_non_metric
        }
    )
}
