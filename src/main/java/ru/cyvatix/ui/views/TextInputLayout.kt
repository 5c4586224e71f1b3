package ru.cyvatix.ui.views

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.ViewGroup
import com.google.android.material.textfield.TextInputEditText

/**
 * A text field with a floating hint (android:hint) that holds its own edit text. The hint is up
 * while the field has focus or text; [HintViewListener] hears each move. An error shown with
 * [showError] stays until the text is edited.
 */
class TextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : com.google.android.material.textfield.TextInputLayout(context, attrs) {

    interface HintViewListener {
        fun onHintUp()
        fun onHintDown()
    }

    private val input = TextInputEditText(getContext())
    private var hintViewListener: HintViewListener? = null
    private var isHintUp = false
    private var errorShown = false

    var filters: Array<InputFilter>
        get() = input.filters
        set(value) {
            input.filters = value
        }

    init {
        addView(input, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (errorShown) {
                    errorShown = false
                    error = null
                    isErrorEnabled = false
                }
                updateHint()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        input.setOnFocusChangeListener { _, _ -> updateHint() }
    }

    fun setInputType(type: Int) {
        input.inputType = type
    }

    fun addTextChangedListener(watcher: TextWatcher) {
        input.addTextChangedListener(watcher)
    }

    fun setText(text: CharSequence?) {
        input.setText(text)
    }

    fun setHintViewListener(listener: HintViewListener?) {
        hintViewListener = listener
    }

    fun showError() {
        errorShown = true
        // The field turns to the error colours; no message is given.
        error = " "
    }

    fun hasError(): Boolean = errorShown

    private fun updateHint() {
        val up = input.hasFocus() || !input.text.isNullOrEmpty()
        if (up == isHintUp) return
        isHintUp = up
        if (up) hintViewListener?.onHintUp() else hintViewListener?.onHintDown()
    }
}
