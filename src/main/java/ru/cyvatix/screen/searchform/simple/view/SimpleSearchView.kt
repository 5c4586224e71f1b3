/*
 * Builds the simple search form from simple_search_view and fills four placeholder containers with
 * their own bound layouts, keeping those roots so later lookups by id stay inside each one. Every
 * tap goes through MonkeySafeClickListener to the presenter, which this view serves as its View:
 * showSearchParams repaints the form from a SearchParams, and showValidationError toasts the
 * broken rule. The presenter holds this view only from onAttachedToWindow to onDetachedFromWindow,
 * and init has already inflated every child by then.
 */
package ru.cyvatix.screen.searchform.simple.view

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import cyvatix.common.ui.util.MonkeySafeClickListener
import ru.cyvatix.base.R
import ru.cyvatix.base.databinding.SearchButtonLayoutBinding
import ru.cyvatix.base.databinding.SearchDateViewBinding
import ru.cyvatix.base.databinding.SearchDirectionViewBinding
import ru.cyvatix.base.databinding.ViewPassengersBinding
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.screen.searchform.rootsearchform.di.SearchFormViewComponent
import ru.cyvatix.screen.searchform.simple.presenter.SimpleSearchFormPresenter
import ru.cyvatix.screen.searchform.simple.validator.ValidationResult

/**
 * The search form's simple page: origin and destination (with a swap), departure and return dates, passengers and trip
 * class, and the search button. [centerAdapterViews] centres its rows vertically; [passClickedListener] hears each tap
 * on the passengers before the passengers sheet opens.
 */
class SimpleSearchView(
    context: Context,
    component: SearchFormViewComponent,
    centerAdapterViews: Boolean,
    private val passClickedListener: () -> Unit
) : LinearLayout(context), SimpleSearchFormPresenter.View {

    private val presenter = component.getSimpleSearchFormPresenter()
    private val originView: ViewGroup
    private val destinationView: ViewGroup
    private val datesView: ViewGroup
    private val passengersView: ViewGroup

    init {
        orientation = VERTICAL
        // With centerAdapterViews set, the rows sit in the vertical middle of the spare height;
        // otherwise they stack from the top.
        gravity = if (centerAdapterViews) Gravity.CENTER_VERTICAL else Gravity.TOP
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.simple_search_view, this)
        // Each binding is inflated into the placeholder with that id, and its root is kept as the
        // container in which showSearchParams and the tap handlers look up child views.
        originView = SearchDirectionViewBinding.inflate(inflater, findViewById(R.id.originView)).root as ViewGroup
        destinationView = SearchDirectionViewBinding.inflate(inflater, findViewById(R.id.destinationView)).root as ViewGroup
        datesView = SearchDateViewBinding.inflate(inflater, findViewById(R.id.datesView)).root as ViewGroup
        passengersView = ViewPassengersBinding.inflate(inflater, findViewById(R.id.passengersView)).root as ViewGroup
        val searchButton = SearchButtonLayoutBinding.inflate(inflater, findViewById(R.id.searchButton))
        searchButton.background.setBackgroundResource(R.color.search_form_button)
        searchButton.root.findViewById<TextView>(R.id.tvTitle).setText(R.string.search_form_search)

        originView.onClick { presenter.onOriginClicked() }
        destinationView.onClick { presenter.onDestinationClicked() }
        findViewById<View>(R.id.swapButton).onClick { presenter.onSwapClicked() }
        datesView.findViewById<View>(R.id.departureDateView).onClick { presenter.onDepartureDateClicked() }
        datesView.findViewById<View>(R.id.returnDateView).onClick { presenter.onReturnDateClicked() }
        passengersView.onClick {
            passClickedListener()
            presenter.onPassengersClicked()
        }
        searchButton.root.onClick { presenter.onSearchClicked() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching here rather than in init means the presenter pushes state only while the view
        // is on a window, and each re-attach registers the view again.
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        // Detached before super, so the presenter lets go of the view before the view leaves the
        // window.
        presenter.detachView(false)
        super.onDetachedFromWindow()
    }

    /**
     * The first segment gives the places and the departure, and the second, if any, gives the
     * return. For a one-way SearchParams with one segment, getOrNull(1) is null, so the return
     * date shows its hint. Segments must not be empty, because first() throws on an empty list.
     */
    override fun showSearchParams(params: SearchParams) {
        val there = params.segments.first()
        showPlace(originView, there.origin, R.string.search_form_origin_hint)
        showPlace(destinationView, there.destination, R.string.search_form_destination_hint)
        datesView.findViewById<SimpleSearchDateView>(R.id.departureDateView)
            .showDate(there.date, context.getString(R.string.search_form_departure_hint))
        datesView.findViewById<SimpleSearchDateView>(R.id.returnDateView)
            .showDate(params.segments.getOrNull(1)?.date, context.getString(R.string.search_form_return_hint))
        val passengers = params.passengers
        // Counts are shown as bare numbers: 2 adults, 1 child and 0 infants become "2", "1" and
        // "0".
        passengersView.findViewById<TextView>(R.id.adultsText).text = passengers.adults.toString()
        passengersView.findViewById<TextView>(R.id.childrenText).text = passengers.children.toString()
        passengersView.findViewById<TextView>(R.id.infantsText).text = passengers.infants.toString()
    }

    override fun showValidationError(result: ValidationResult) {
        // The when is an expression over the enum, so a new ValidationResult constant will not
        // compile until it gets a message here; OK leaves the function with no toast.
        val message = when (result) {
            ValidationResult.NO_ORIGIN -> R.string.search_form_no_origin
            ValidationResult.NO_DESTINATION -> R.string.search_form_no_destination
            ValidationResult.SAME_PLACES -> R.string.search_form_same_places
            ValidationResult.NO_DEPARTURE_DATE -> R.string.search_form_no_departure_date
            ValidationResult.DATE_PASSED -> R.string.search_form_date_passed
            ValidationResult.WRONG_DATES_ORDER -> R.string.search_form_wrong_dates_order
            ValidationResult.OK -> return
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Only the code line reflects the place: a null code shows as empty text, and the name line
     * gets the hint string every time.
     */
    private fun showPlace(view: View, iata: String?, hint: Int) {
        view.findViewById<TextView>(R.id.tvDirectionIata).text = iata.orEmpty()
        view.findViewById<TextView>(R.id.tvDirectionName).setText(hint)
    }

    /**
     * Every tap handler in this view goes through this wrapper, so MonkeySafeClickListener decides
     * which taps reach onSafeClick and then the presenter.
     */
    private fun View.onClick(action: () -> Unit) = setOnClickListener(object : MonkeySafeClickListener() {
        override fun onSafeClick(v: View) = action()
    })
}
