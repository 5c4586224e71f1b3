/*
 * Holds the sheet's choices in four fields. onCreate seeds them from the model that create put in
 * the arguments, onViewCreated wires the three counters and the two class buttons to them, and
 * Done posts them on the bus. The fragment must be made through create, because requireArguments
 * throws when no arguments are set.
 */
package ru.cyvatix.screen.searchform.passtripclass.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.StringRes

import com.travelpayouts.travel.sdk.TravelApp

import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.base.databinding.PassengersCountChangeViewBinding
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.ottoevents.search.PassengersAndTripClassChangedEvent
import ru.cyvatix.screen.searchform.rootsearchform.model.PassengersAndTripClassModel
import ru.cyvatix.ui.fragment.BaseFragment
import ru.cyvatix.utils.extentions.onSafeClick

/**
 * The search form's passengers and trip class sheet (in the modal bottom sheet): adults (at least
 * one), children and infants counted with their PassengerPickerButtons, economy ("Y") or business
 * ("C") in the TripClassView. Done posts PassengersAndTripClassChangedEvent and closes the sheet.
 */
class PassengersAndTripClassFragment : BaseFragment() {

    /**
     * These defaults are kept only when the argument holds no model; otherwise onCreate overwrites
     * all four.
     */
    private var adults = 1
    private var children = 0
    private var infants = 0
    private var tripClass = TRIP_CLASS_ECONOMY

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().getParcelable<PassengersAndTripClassModel>(KEY_MODEL)?.let {
            adults = it.passengers.adults
            children = it.passengers.children
            infants = it.passengers.infants
            tripClass = it.tripClass
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_passengers_and_trip_class, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The get and set lambdas let one helper read and write each field. A minimum of 1 keeps
        // at least one adult.
        setUpCounter(view, R.id.adultsCountView, R.string.passengers_picker_adults, R.string.passengers_picker_adults_subtitle,
            min = 1, get = { adults }, set = { adults = it })
        setUpCounter(view, R.id.childrenCountView, R.string.passengers_picker_children, R.string.passengers_picker_children_subtitle,
            min = 0, get = { children }, set = { children = it })
        setUpCounter(view, R.id.infantsCountView, R.string.passengers_picker_infants, R.string.passengers_picker_infants_subtitle,
            min = 0, get = { infants }, set = { infants = it })

        val tripClassView = view.findViewById<TripClassView>(R.id.tripClassView)
        val economy = tripClassView.findViewById<android.widget.RadioButton>(R.id.rbEconomy)
        val business = tripClassView.findViewById<android.widget.RadioButton>(R.id.rbBusiness)
        // The checks follow tripClass; a value other than "Y" or "C" leaves both unchecked and
        // stays as it is until a button is tapped. Each click unchecks the other button by hand,
        // so only the tapped one stays checked.
        economy.isChecked = tripClass == TRIP_CLASS_ECONOMY
        business.isChecked = tripClass == TRIP_CLASS_BUSINESS
        economy.setOnClickListener { tripClass = TRIP_CLASS_ECONOMY; business.isChecked = false }
        business.setOnClickListener { tripClass = TRIP_CLASS_BUSINESS; economy.isChecked = false }

        view.findViewById<View>(R.id.btnPassengersDone).onSafeClick {
            // The event carries the fields as they are at this moment; the simple search presenter
            // subscribes to it and stores them. The application must be a TravelApp, or the cast
            // throws.
            BusProvider.getInstance().post(PassengersAndTripClassChangedEvent(Passengers(adults, children, infants), tripClass))
            (requireActivity().application as TravelApp).appRouter.closeModalBottomSheet()
        }
    }

    /**
     * Decrement stops at min: with adults at 1 and min 1, a tap leaves 1. Increment has no upper
     * bound here. The count text is refreshed after every tap.
     */
    private fun setUpCounter(root: View, id: Int, @StringRes title: Int, @StringRes subtitle: Int, min: Int, get: () -> Int, set: (Int) -> Unit) {
        val row = PassengersCountChangeViewBinding.bind(root.findViewById(id))
        val count = row.root.findViewById<TextView>(R.id.tvPassCount)
        row.root.findViewById<TextView>(R.id.tvPassTitle).setText(title)
        row.root.findViewById<TextView>(R.id.tvPassSubtitle).setText(subtitle)
        count.text = get().toString()
        row.root.findViewById<View>(R.id.btnDecrement).setOnClickListener {
            if (get() > min) set(get() - 1)
            count.text = get().toString()
        }
        row.root.findViewById<View>(R.id.btnIncrement).setOnClickListener {
            set(get() + 1)
            count.text = get().toString()
        }
    }

    companion object {
        private const val KEY_MODEL = "passengers_and_trip_class"
        private const val TRIP_CLASS_ECONOMY = "Y"
        private const val TRIP_CLASS_BUSINESS = "C"

        @JvmStatic
        fun create(model: PassengersAndTripClassModel): PassengersAndTripClassFragment =
            PassengersAndTripClassFragment().apply { arguments = Bundle().apply { putParcelable(KEY_MODEL, model) } }
    }
}
