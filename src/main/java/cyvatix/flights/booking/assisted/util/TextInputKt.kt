/*
 * Extensions for TextInputEditText that switch an all-caps input filter on or off and attach or
 * detach an input-mask listener.
 */
@file:JvmName("TextInputKt")

package cyvatix.flights.booking.assisted.util

import android.text.InputFilter
import com.google.android.material.textfield.TextInputEditText
import com.redmadrobot.inputmask.MaskedTextChangedListener

var TextInputEditText.isAllCapsInput: Boolean
    get() = filters.any { it is InputFilter.AllCaps }
    set(value) {
        // Returning early when the state already matches means this setter never adds a second
        // AllCaps filter.
        if (value == isAllCapsInput) return

        if (value) {
            filters += InputFilter.AllCaps()
        } else {
            filters = filters.filter { it !is InputFilter.AllCaps }.toTypedArray()
        }
    }

fun TextInputEditText.setInputMask(
    mask: String,
    listener: MaskedTextChangedListener.ValueListener? = null
): MaskedTextChangedListener {
    // The same listener is registered for text and focus changes; keep it and pass it to
    // removeInputMask, which removes both.
    return MaskedTextChangedListener(mask, this, listener).also {
        addTextChangedListener(it)
        addOnFocusChangeListener(it)
    }
}

fun TextInputEditText.removeInputMask(
    maskedTextChangedListener: MaskedTextChangedListener
) {
    removeTextChangedListener(maskedTextChangedListener)
    removeOnFocusChangeListener(maskedTextChangedListener)
}
