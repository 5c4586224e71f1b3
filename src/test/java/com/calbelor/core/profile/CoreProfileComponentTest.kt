/*
 * Checks that the profile preferences take their default currency from the default locale, and
 * that a value set through one component is read back after the next init.
 */
package com.calbelor.core.profile

import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.core.profile.di.CoreProfileDependencies
import com.ixdelia.utils.BuildInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CoreProfileComponentTest {

    private val dependencies = object : CoreProfileDependencies {
        override fun application() = RuntimeEnvironment.getApplication()
        override fun buildInfo() = BuildInfo(BuildInfo.AppType.CALBELOR, false, false)
    }

    @Test
    fun currencyDefaultsToTheLocaleAndIsKeptAcrossComponents() {
        val locale = Locale.getDefault()
        // Set before the first init so the default comes from Germany's locale, giving EUR. The
        // finally block restores the previous locale.
        Locale.setDefault(Locale.GERMANY)
        try {
            CoreProfileComponent.init(dependencies)
            val prefs = CoreProfileComponent.get().profilePreferences()
            assertEquals("EUR", prefs.currency.get())

            prefs.currency.set("GBP")
            // Re-init builds a new component, so reading GBP back shows the value outlives the
            // component.
            CoreProfileComponent.init(dependencies)
            assertEquals("GBP", CoreProfileComponent.get().profilePreferences().currency.get())
        } finally {
            Locale.setDefault(locale)
        }
    }
}
