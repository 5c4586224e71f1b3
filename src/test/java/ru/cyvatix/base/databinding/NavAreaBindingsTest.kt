/*
 * Inflates bindings whose layouts use lottie, circle-indicator, flexbox and bottom-bar tab views
 * with an AppCompat-themed inflater. It also checks one bound field and one initial visibility.
 */
package ru.cyvatix.base.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.base.R

@RunWith(RobolectricTestRunner::class)
class NavAreaBindingsTest {

    /**
     * The AppCompat ContextThemeWrapper is used here, not the android.view one the other binding
     * tests use.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    @Test
    fun `the lottie, circle indicator, flexbox and bottom bar tab bindings inflate their layouts`() {
        assertNotNull(ActivityLaunchAnimBinding.inflate(inflater).root)
        assertNotNull(FragmentJawInfoBinding.inflate(inflater).root)
        // Checks the overlayContainer field, not the root, so the bound view lookup is exercised.
        assertNotNull(FragmentGeneralOnboardingBinding.inflate(inflater).overlayContainer)
        val dialog = AsDialogBaseBinding.inflate(inflater)
        // The container is expected to start out GONE as inflated.
        assertEquals(View.GONE, dialog.flContainer.visibility)
        assertNotNull(ViewBottomBarTabBinding.inflate(inflater).root)
    }
}
