/*
 * A check-in picked by a first tap is held in a field until a later day is tapped. That later tap
 * builds the stay and checks that CalendarData kept both days as given. If it did, the stay is
 * written into the saved search params and the router goes back to the form.
 */
package com.calbelor.ui.screen.searchform.nested.dates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.R
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.sdk.model.params.CalendarData
import com.calbelor.ui.screen.searchform.root.RootSearchFormFragment
import com.ixdelia.utils.kotlin.DateUtils
import com.ixdelia.utils.kotlin.getTime
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import ru.cyvatix.screen.calendar.view.CalendarPickerView
import ru.cyvatix.screen.pricecalendar.toLocalDate

/**
 * The hotel search form's dates: the first day tapped is the check-in, the next later one the check-out, and the
 * pair becomes the next search's dates; a stay that CalendarData doesn't keep (over 31 nights) is refused.
 */
class DatesPickerFragment : Fragment() {

    /**
     * Null until the first tap; it stays set after a refused stay, so the next later tap tries
     * again from the same check-in.
     */
    private var checkIn: LocalDate? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.hl_fragment_date_picker, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val first = DateUtils.actualToday()
        view.findViewById<CalendarPickerView>(R.id.datesCalendar).apply {
            // Days can be picked from today through 365 days ahead.
            setUp(first.getTime(), first.plusDays(DAYS_AHEAD).getTime(), null)
            onDateSelected = { pick(it.toLocalDate()) }
        }
    }

    private fun pick(day: LocalDate) {
        // The field is copied to a local so that the null check below smart-casts it.
        val checkIn = checkIn
        // A tap on the check-in day or an earlier one restarts the pick: with the check-in on the
        // 10th, a tap on the 8th makes the 8th the new check-in.
        if (checkIn == null || !day.isAfter(checkIn)) {
            this.checkIn = day
            requireView().findViewById<TextView>(R.id.checkInChosen).text =
                getString(R.string.hl_title_check_in, day.format(DateTimeFormatter.ofPattern(RootSearchFormFragment.DATE_PATTERN)))
            return
        }
        val calendar = CalendarData(checkIn, day)
        // If CalendarData holds other days than those passed, the stay was not accepted as asked,
        // so nothing is saved.
        if (calendar.checkIn != checkIn || calendar.checkOut != day) {
            Toast.makeText(requireContext(), R.string.hl_calendar_invalid_range, Toast.LENGTH_SHORT).show()
            return
        }
        val preferences = CalbelorSdkComponent.get().searchPreferences()
        // copy keeps the saved destination and guests and swaps only the dates.
        preferences.searchParams = preferences.searchParams.copy(calendarData = calendar)
        ApplicationComponent.get().appRouter().back()
    }

    private companion object {
        const val DAYS_AHEAD = 365L
    }
}
