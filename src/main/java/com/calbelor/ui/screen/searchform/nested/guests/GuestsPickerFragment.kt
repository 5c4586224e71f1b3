/*
 * The adults count and the kids' ages are copied from the saved search params into fields when the
 * view is made, and the buttons change only those copies. Every change redraws the rows through
 * bind. Apply alone writes the copies back and goes back, so leaving by any other way keeps the
 * saved guests unchanged.
 */
package com.calbelor.ui.screen.searchform.nested.guests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.R
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.sdk.model.params.GuestsData

/**
 * The hotel search form's guests: the adults (at least one) and the kids, each with the age picked as it is added;
 * Apply makes them the next search's guests.
 */
class GuestsPickerFragment : Fragment() {

    /**
     * Working copies of the guests; kids holds one age per kid, in the order they were added.
     */
    private var adults = 0
    private var kids = emptyList<Int>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.hl_fragment_guests_picker, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val preferences = CalbelorSdkComponent.get().searchPreferences()
        preferences.searchParams.guestsData.let { adults = it.adults; kids = it.kids }
        val adultsRow = view.findViewById<View>(R.id.adultsRow)
        adultsRow.findViewById<TextView>(R.id.guestsTitle).setText(R.string.hl_guests_adults_title)
        adultsRow.findViewById<TextView>(R.id.guestsSubtitle).setText(R.string.hl_guests_adults_sub_title)
        // bind turns this button off once adults reaches 1, so it can't take a count that starts
        // at 1 or more below 1.
        adultsRow.findViewById<View>(R.id.minusButton).setOnClickListener { adults--; bind() }
        adultsRow.findViewById<View>(R.id.plusButton).setOnClickListener { adults++; bind() }
        val kidsRow = view.findViewById<View>(R.id.kidsRow)
        kidsRow.findViewById<TextView>(R.id.guestsTitle).setText(R.string.hl_guests_kid_title)
        // dropLast removes the most recently added kid and leaves an empty list empty.
        kidsRow.findViewById<View>(R.id.minusButton).setOnClickListener { kids = kids.dropLast(1); bind() }
        kidsRow.findViewById<View>(R.id.plusButton).setOnClickListener {
            // The dialog lists the ages 0 through 17, 18 rows in all. Because the list starts at
            // 0, the tapped row's index is the age itself: the third row adds a kid of age 2.
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.hl_guests_kid_sub_title)
                .setItems((0..MAX_KID_AGE).map(::ageText).toTypedArray()) { _, age -> kids = kids + age; bind() }
                .show()
        }
        view.findViewById<View>(R.id.applyBtn).setOnClickListener {
            // copy keeps the saved destination and dates.
            preferences.searchParams = preferences.searchParams.copy(guestsData = GuestsData(adults, kids))
            ApplicationComponent.get().appRouter().back()
        }
        // Shows the loaded values before any tap.
        bind()
    }

    /**
     * Redraws both rows from the fields and enables each minus button only while it has something
     * to take away.
     */
    private fun bind() {
        val view = requireView()
        view.findViewById<View>(R.id.adultsRow).run {
            findViewById<TextView>(R.id.guestsNumber).text = adults.toString()
            findViewById<View>(R.id.minusButton).isEnabled = adults > 1
        }
        view.findViewById<View>(R.id.kidsRow).run {
            findViewById<TextView>(R.id.guestsNumber).text = kids.size.toString()
            findViewById<View>(R.id.minusButton).isEnabled = kids.isNotEmpty()
            // The subtitle lists the ages in the order added: kids [0, 5] shows the zero-age text,
            // then ", 5".
            findViewById<TextView>(R.id.guestsSubtitle).text =
                if (kids.isEmpty()) getString(R.string.hl_guests_kid_sub_title) else kids.joinToString(transform = ::ageText)
        }
    }

    /**
     * Age 0 gets its own string resource rather than the digit.
     */
    private fun ageText(age: Int): String = if (age == 0) getString(R.string.hl_guests_age_zero) else age.toString()

    private companion object {
        const val MAX_KID_AGE = 17
    }
}
