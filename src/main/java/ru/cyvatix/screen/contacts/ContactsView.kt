/*
 * Two EditTexts stacked vertically and built in code; email and phoneNumber read the typed text
 * trimmed and write the given value back unchanged.
 */
package ru.cyvatix.screen.contacts

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import ru.cyvatix.base.R

/** The fragment_contacts layout's inputs: the user's contact e-mail and phone number. */
class ContactsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * The platform saves an EditText's text only when the view has an id, so these ids let typed
     * input survive recreation.
     */
    private val emailInput = EditText(context).apply {
        id = R.id.contactsEmailInput
        setHint(R.string.contacts_email_hint)
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    }
    private val phoneInput = EditText(context).apply {
        id = R.id.contactsPhoneInput
        setHint(R.string.contacts_phone_hint)
        inputType = InputType.TYPE_CLASS_PHONE
    }

    var email: String
        get() = emailInput.text.toString().trim()
        set(value) = emailInput.setText(value)

    var phoneNumber: String
        get() = phoneInput.text.toString().trim()
        set(value) = phoneInput.setText(value)

    /**
     * The children are added in this order, so e-mail sits above the phone number.
     */
    init {
        orientation = VERTICAL
        addView(emailInput)
        addView(phoneInput)
    }
}
