/*
 * On a fresh start the stored e-mail and phone are loaded into ContactsView. Save writes the
 * view's values back to the settings and pops the overlay through the app router.
 */
package ru.cyvatix.screen.contacts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import cyvatix.common.locale.LocaleRepository
import ru.cyvatix.base.R
import ru.cyvatix.base.databinding.FragmentContactsBinding
import ru.cyvatix.di.AppComponent
import ru.cyvatix.repositories.settings.SettingsRepository

/** The contact details overlay: the e-mail and phone number that bookings fill in; Save keeps them and closes it. */
class ContactsFragment : Fragment() {

    /**
     * Built on first use from the app component's preferences, so nothing is read before the view
     * needs it.
     */
    private val settingsRepository by lazy { SettingsRepository(AppComponent.get().appPreferences(), LocaleRepository()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContactsBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tvTitle).setText(R.string.contacts_title)
        val contacts = view.findViewById<ContactsView>(R.id.vContacts)
        // Skipped after recreation, so the stored values don't overwrite what the view holds then.
        if (savedInstanceState == null) {
            contacts.email = settingsRepository.email
            contacts.phoneNumber = settingsRepository.phoneNumber
        }
        view.findViewById<View>(R.id.btnSave).setOnClickListener {
            // The values are written as the view returns them, and only after that is the overlay
            // closed.
            settingsRepository.email = contacts.email
            settingsRepository.phoneNumber = contacts.phoneNumber
            AppComponent.get().appRouter().back()
        }
    }
}
