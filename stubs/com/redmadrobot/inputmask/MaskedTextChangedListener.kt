// Stands in for com.redmadrobot:input-mask-android (not served): only the members
// cyvatix.flights.booking.assisted.util.TextInputKt uses. Masks follow the library's syntax:
// [0] digit, [9] optional digit, [A]/[a] letter, [_]/[-] letter or digit inside square brackets,
// {x} a fixed character that is part of the value, any other character a fixed character shown only.
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

/**
 * Unbalanced brackets are not rejected here, and a '[' or '{' with no closer makes the rest of the
 * mask bracket content, unlike the library, whose format check throws FormatError for such a mask.
 */
open class MaskedTextChangedListener(
    private val mask: String,
    private val field: EditText,
    private val valueListener: ValueListener?
) : TextWatcher, View.OnFocusChangeListener {

    interface ValueListener {
        fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String)
    }

    private class Slot(val accepts: (Char) -> Boolean, val optional: Boolean, val fixed: Char?, val extracted: Boolean)

    private val slots: List<Slot> = parse(mask)
    private var formatting = false

    override fun afterTextChanged(s: Editable?) {
        if (formatting || s == null) return
        formatting = true
        val (formatted, extracted, filled) = apply(s.toString())
        if (formatted != s.toString()) s.replace(0, s.length, formatted)
        formatting = false
        valueListener?.onTextChanged(filled, extracted, formatted)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) afterTextChanged(field.text)
    }

    private fun apply(text: String): Triple<String, String, Boolean> {
        val formatted = StringBuilder()
        val extracted = StringBuilder()
        var i = 0
        var slotIndex = 0
        while (slotIndex < slots.size) {
            val slot = slots[slotIndex]
            if (slot.fixed != null) {
                // Fixed characters after the last typed one are never appended here. The library,
                // with autocomplete on by default, adds them while the user types at the end.
                if (i >= text.length) break
                formatted.append(slot.fixed)
                if (slot.extracted) extracted.append(slot.fixed)
                if (text[i] == slot.fixed) i++
                slotIndex++
                continue
            }
            // Skips what the slot does not accept (typed separators, stray characters).
            while (i < text.length && !slot.accepts(text[i])) i++
            if (i >= text.length) break
            formatted.append(text[i])
            extracted.append(text[i])
            i++
            slotIndex++
        }
        val filled = slots.drop(slotIndex).all { it.optional }
        return Triple(formatted.toString(), extracted.toString(), filled)
    }

    private companion object {
        fun parse(mask: String): List<Slot> {
            val slots = mutableListOf<Slot>()
            var inSquare = false
            var inCurly = false
            for (c in mask) {
                when {
                    c == '[' && !inCurly -> inSquare = true
                    c == ']' && inSquare -> inSquare = false
                    c == '{' && !inSquare -> inCurly = true
                    c == '}' && inCurly -> inCurly = false
                    inSquare -> slots += when (c) {
                        '0' -> Slot(Char::isDigit, false, null, true)
                        '9' -> Slot(Char::isDigit, true, null, true)
                        'A' -> Slot(Char::isLetter, false, null, true)
                        'a' -> Slot(Char::isLetter, true, null, true)
                        '_' -> Slot(Char::isLetterOrDigit, false, null, true)
                        '-' -> Slot(Char::isLetterOrDigit, true, null, true)
                        else -> Slot({ false }, false, c, false)
                    }
                    inCurly -> slots += Slot({ false }, false, c, true)
                    else -> slots += Slot({ false }, false, c, false)
                }
            }
            return slots
        }
    }
}
