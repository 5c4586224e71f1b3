/*
 * The form is built from four row bindings added in turn into one container. Each of the first
 * three rows opens its picker through the app router. The pickers write the user's choice into the
 * saved search params. The rows are then filled from those params on every resume, and the Search
 * button hands over to the search starter navigator.
 */
package com.calbelor.ui.screen.searchform.root

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.R
import com.calbelor.navigator.ScreenNavigatorComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.screen.searchform.nested.dates.DatesPickerFragment
import com.calbelor.ui.screen.searchform.nested.destination.DestinationPickerFragment
import com.calbelor.ui.screen.searchform.nested.guests.GuestsPickerFragment
import org.threeten.bp.format.DateTimeFormatter
import ru.cyvatix.base.databinding.HlFragmentSearchFormBinding
import ru.cyvatix.base.databinding.HlSearchFormButtonBinding
import ru.cyvatix.base.databinding.HlSearchFormCalendarBinding
import ru.cyvatix.base.databinding.HlSearchFormDestinationBinding
import ru.cyvatix.base.databinding.HlSearchFormGuestsBinding

/** The Hotels tab's first screen: the next search's destination, dates and guests (a tap on each opens its picker), and Search. */
class RootSearchFormFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = HlFragmentSearchFormBinding.inflate(inflater, container, false).root
        val form = root.findViewById<ViewGroup>(R.id.searchFormContainer)
        // Inflating with attachToRoot true adds each row to the container, so the rows show in the
        // order they are inflated here.
        HlSearchFormDestinationBinding.inflate(inflater, form, true).root.setOnClickListener {
            ApplicationComponent.get().appRouter().openScreen(DestinationPickerFragment())
        }
        HlSearchFormCalendarBinding.inflate(inflater, form, true).root.setOnClickListener {
            ApplicationComponent.get().appRouter().openScreen(DatesPickerFragment())
        }
        HlSearchFormGuestsBinding.inflate(inflater, form, true).root.setOnClickListener {
            ApplicationComponent.get().appRouter().openScreen(GuestsPickerFragment())
        }
        // This binding is not kept; its Search button gets its listener by id in onViewCreated.
        HlSearchFormButtonBinding.inflate(inflater, form, true)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.searchButton).setOnClickListener {
            ScreenNavigatorComponent.get().searchStarterNavigator().startSearch()
        }
    }

    /** The params may have changed while the form was away (a flight's payment success prepares the trip's hotels). */
    override fun onResume() {
        super.onResume()
        // The params are read afresh at each resume rather than kept in this fragment, so the rows
        // show whatever the saved params hold at that moment.
        bind(CalbelorSdkComponent.get().searchPreferences().searchParams)
    }

    private fun bind(params: SearchParams) {
        val view = requireView()
        view.findViewById<TextView>(R.id.destinationText).text = params.destinationData.name
        val dateFormat = DateTimeFormatter.ofPattern(DATE_PATTERN)
        view.findViewById<TextView>(R.id.checkInText).text =
            getString(R.string.hl_title_check_in, params.calendarData.checkIn.format(dateFormat))
        view.findViewById<TextView>(R.id.checkOutText).text =
            getString(R.string.hl_title_check_out, params.calendarData.checkOut.format(dateFormat))
        // The guests count adds the adults to the number of kids: 2 adults with kids [5] gives 3,
        // which both picks the plural form and fills the number in.
        val guests = params.guestsData.adults + params.guestsData.kids.size
        view.findViewById<TextView>(R.id.guestsText).text = resources.getQuantityString(R.plurals.hl_guests_count, guests, guests)
    }

    /**
     * DATE_PATTERN gives a short weekday, the day number and a short month name, in the device's
     * default locale.
     */
    companion object {
        /** How the form and its dates picker show a day. */
        const val DATE_PATTERN = "EEE, d MMM"
    }
}
