/*
 * Checks the TextInputEditText extensions isAllCapsInput, setInputMask and removeInputMask on a
 * field created with the app theme. Turning all caps on twice must leave a single AllCaps filter,
 * and turning it off must clear it. A mask must reformat text set on the field and wrap its focus
 * listener in a CompositeOnFocusChangeListener until the handle returned by setInputMask is passed
 * back to removeInputMask.
 */
package cyvatix.flights.booking.assisted.util

import android.text.InputFilter
import android.view.ContextThemeWrapper
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.base.R

@RunWith(RobolectricTestRunner::class)
class TextInputKtTest {

    private val field = TextInputEditText(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    @Test
    fun `all caps is added once and removed again`() {
        field.isAllCapsInput = true
        field.isAllCapsInput = true
        // The second assignment must not add another filter.
        assertEquals(1, field.filters.count { it is InputFilter.AllCaps })

        field.isAllCapsInput = false
        assertFalse(field.isAllCapsInput)
    }

    @Test
    fun `a mask formats the text until it is removed`() {
        // With this mask the input 1225 is expected back as 12.25. The returned handle is what
        // removeInputMask needs later.
        val mask = field.setInputMask("[00]{.}[00]")
        field.setText("1225")
        assertEquals("12.25", field.text.toString())
        assertTrue(field.onFocusChangeListener is CompositeOnFocusChangeListener)

        field.removeInputMask(mask)
        field.setText("1225")
        // After removal the same input is kept as typed.
        assertEquals("1225", field.text.toString())
    }
}
