/*
 * Shows a dialog that lists support contacts as rows with a tinted icon and a title, plus a button
 * that closes it. create stores the list in the arguments bundle, and contacts reads it back
 * lazily, so the list comes from the arguments whenever the fragment is recreated. Tapping a row
 * starts that contact's intent from the hosting activity and dismisses the dialog.
 */
package ru.cyvatix.screen.supportcontacts

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import cyvatix.common.ui.util.MonkeySafeClickListener
import ru.cyvatix.base.R

class SupportContactsDialogFragment : DialogFragment() {

  /**
   * Lazy, so the arguments are read only when the view is built, and reading fails if the fragment
   * was made without create's bundle.
   */
  val contacts by lazy { requireArguments().resolveContacts() }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NO_TITLE, R.style.Dialog_Alert_WrapContent)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View? {
    return inflater.inflate(R.layout.dialog_app_rate_support_contacts, container)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    view.findViewById<AppCompatButton>(R.id.laterButton).setOnClickListener(
        object : MonkeySafeClickListener() {
          override fun onSafeClick(v: View) {
            dismiss()
          }
        }
    )

    // Rows are added in list order, which the provider has already sorted by order.
    contacts.map(::createContactView)
        .forEach { view.findViewById<LinearLayout>(R.id.contactsContainer).addView(it) }
  }

  fun createContactView(contact: PresentationSupportContact): View {
    // view!! needs the fragment's view to exist, so this runs only after onCreateView, as it does
    // from onViewCreated; passing the container with attachToRoot false gives the row its layout
    // params and leaves adding it to the caller.
    val contactView = LayoutInflater.from(context)
        .inflate(
            R.layout.item_support_contact, view!!.findViewById(R.id.contactsContainer),
            false
        )
    with(contactView) {
      findViewById<ImageView>(R.id.icon).apply {
        setImageResource(contact.icon)
        backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, contact.backgroundColor))
      }
      findViewById<TextView>(R.id.title).apply {
        text = context.getString(contact.title)
      }
    }
    contactView.setOnClickListener(object : MonkeySafeClickListener() {
      override fun onSafeClick(v: View) {
        // activity can be null once the fragment is detached; then nothing starts, but the dialog
        // is still dismissed.
        this@SupportContactsDialogFragment.activity?.startActivity(contact.intent)
        this@SupportContactsDialogFragment.dismiss()
      }
    })
    return contactView
  }

  companion object {

    private const val EXTRA_CONTACTS = "contacts_extra"

    fun create(contacts: List<PresentationSupportContact>): SupportContactsDialogFragment {
      return SupportContactsDialogFragment().apply {
        // The list is copied into a new ArrayList stored under EXTRA_CONTACTS, the key that
        // resolveContacts reads.
        arguments = bundleOf(EXTRA_CONTACTS to ArrayList(contacts))
      }
    }

    fun Bundle.resolveContacts(): ArrayList<PresentationSupportContact> {
      // A missing entry throws IllegalStateException through error, so the failure surfaces on the
      // first read of contacts.
      return getParcelableArrayList(EXTRA_CONTACTS)
          ?: error("Can't resolve contacts list")
    }
  }

}
