/*
 * Builds a PaymentCardFormView in code, runs its onFinishInflate through reflection, and types
 * into its inputs. Each test checks two things: the text as formatted in the field, and the card
 * state the form reports through stateChangeListener.
 */
package cyvatix.flights.booking.assisted.payment.view

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.base.R
import ru.cyvatix.ui.views.TextInputLayout

@RunWith(RobolectricTestRunner::class)
class PaymentCardFormViewTest {

    /**
     * Every state the form reports, in order; the tests read the last one.
     */
    private val states = mutableListOf<PaymentCardFormView.PaymentCardFormState>()

    private val form = PaymentCardFormView(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme),
        Robolectric.buildAttributeSet().build()
    ).also {
        // What inflating it from a layout does.
        View::class.java.getDeclaredMethod("onFinishInflate").apply { isAccessible = true }.invoke(it)
        // The listener is set after onFinishInflate, so the recorded states come only from typing.
        it.stateChangeListener = { state -> states += state }
    }

    /**
     * Returns the field text after the form has applied its formatting in response to the change.
     */
    private fun type(inputId: Int, text: String): String {
        val editText = form.findViewById<TextInputLayout>(inputId).editText!!
        editText.setText(text)
        return editText.text.toString()
    }

    @Test
    fun cardNumberIsGroupedByFourAndItsPaymentSystemShown() {
        // Sixteen digits come back as four groups of four, while the reported state keeps the
        // number without spaces.
        assertEquals("4111 1111 1111 1111", type(R.id.cardNumberTextInput, "4111111111111111"))

        assertEquals("4111111111111111", states.last().paymentCard.number)
        val icon = form.findViewById<ImageView>(R.id.paymentSystemImageView)
        assertTrue(icon.visibility == View.VISIBLE)
    }

    @Test
    fun expirationDateGetsOneSlashAfterTheMonth() {
        assertEquals("12", type(R.id.expirationDateTextInput, "12"))
        // The slash appears only once a third digit follows the month: "12" stays as it is, and
        // "122" becomes "12/2".
        assertEquals("12/2", type(R.id.expirationDateTextInput, "122"))
        assertEquals("12/25", type(R.id.expirationDateTextInput, "1225"))

        // The reported state holds the digits without the slash.
        assertEquals("1225", states.last().paymentCard.expirationDate)
    }
}
