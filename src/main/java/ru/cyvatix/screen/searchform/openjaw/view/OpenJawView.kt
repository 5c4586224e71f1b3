/*
 * Keeps the multi-city page's rows and buttons in step with what the presenter sends. The
 * constructor inflates the page, sends every button tap to the presenter and lays out placeholder
 * legs. Attaching to a window registers the view with the presenter, which then pushes whole view
 * models through showViewModel. showSegments reuses rows by position, adding or removing rows only
 * at the end, then refills every row. Each row's click handlers carry that row's index, fixed when
 * the row is made.
 */
package ru.cyvatix.screen.searchform.openjaw.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import cyvatix.common.date.DateUtils
import cyvatix.common.places.service.autocomplete.entity.PlaceAutocompleteItem
import java.text.SimpleDateFormat
import java.util.Locale
import ru.cyvatix.base.R
import ru.cyvatix.base.databinding.SearchDirectionViewBinding
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawSearchFormViewModel
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawViewSegment
import ru.cyvatix.screen.searchform.openjaw.presenter.OpenJawSearchFormPresenter
import ru.cyvatix.screen.searchform.simple.validator.ValidationResult
import ru.cyvatix.utils.extentions.onSafeClick

/**
 * The search form's multi-city page: a row for each leg (origin, destination, date), the add and remove leg
 * buttons and the search button. It is [presenter]'s view while it is attached to a window.
 */
class OpenJawView(
    context: Context,
    private val presenter: OpenJawSearchFormPresenter,
    params: OpenJawParams
) : FrameLayout(context), OpenJawSearchFormMvpView {

    private val segmentsContainer: LinearLayout
    private val addSegmentButton: View
    private val removeSegmentButton: View
    private val searchButton: View

    init {
        // Inflating with attachToRoot true puts the layout's views under this view, so the lookups
        // below must come after it.
        LayoutInflater.from(context).inflate(R.layout.view_open_jaw_search, this, true)
        segmentsContainer = findViewById(R.id.segmentsContainer)
        addSegmentButton = findViewById(R.id.increaseSegments)
        removeSegmentButton = findViewById(R.id.decreaseSegments)
        searchButton = findViewById(R.id.openJawSearchButton)
        // The view keeps no form state of its own; taps only forward to the presenter, and results
        // come back through showViewModel.
        addSegmentButton.onSafeClick { presenter.onAddSegmentClicked() }
        removeSegmentButton.onSafeClick { presenter.onRemoveSegmentClicked() }
        searchButton.onSafeClick { presenter.onSearchClicked() }
        // Until the form's legs load, the page holds as many empty legs as it is asked for.
        showSegments(List(params.numberOfOpenJawSegments) { OpenJawViewSegment(null, null, null) })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The presenter holds this view only while it is on a window, so showViewModel and
        // showValidationError are only called between these two callbacks.
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        // The presenter lets go of the view before super runs, so it stops using the view before
        // the view leaves the window; false tells Mosby the view is not being kept as a retained
        // instance.
        presenter.detachView(false)
        super.onDetachedFromWindow()
    }

    override fun showViewModel(viewModel: OpenJawSearchFormViewModel) {
        showSegments(viewModel.segments)
        addSegmentButton.isEnabled = viewModel.isAddSegmentButtonEnabled
        removeSegmentButton.isEnabled = viewModel.isRemoveSegmentButtonEnabled
        searchButton.isEnabled = viewModel.isSearchButtonEnabled
    }

    override fun showValidationError(result: ValidationResult) {
        // The when is used as an expression, so it must cover every ValidationResult; OK returns
        // before any toast is shown.
        val message = when (result) {
            ValidationResult.NO_ORIGIN -> R.string.open_jaw_error_no_origin
            ValidationResult.NO_DESTINATION -> R.string.open_jaw_error_no_destination
            ValidationResult.SAME_PLACES -> R.string.open_jaw_error_same_places
            ValidationResult.NO_DEPARTURE_DATE -> R.string.open_jaw_error_no_date
            ValidationResult.DATE_PASSED -> R.string.open_jaw_error_date_passed
            ValidationResult.WRONG_DATES_ORDER -> R.string.open_jaw_error_wrong_dates_order
            ValidationResult.OK -> return
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Example: with 3 rows and 2 legs, the third row is removed; with 2 rows and 3 legs, one row
     * is made with index 2. Because rows change only at the end, the row at position i always has
     * index i in its click handlers.
     */
    private fun showSegments(segments: List<OpenJawViewSegment>) {
        while (segmentsContainer.childCount > segments.size) {
            segmentsContainer.removeViewAt(segmentsContainer.childCount - 1)
        }
        while (segmentsContainer.childCount < segments.size) {
            segmentsContainer.addView(createSegmentView(segmentsContainer.childCount))
        }
        segments.forEachIndexed { index, segment ->
            val row = segmentsContainer.getChildAt(index)
            showPlace(row.findViewById(R.id.originView), segment.departurePlace)
            showPlace(row.findViewById(R.id.destinationView), segment.arrivalPlace)
            // A null date clears the text, and so does a date that formatDate cannot parse.
            row.findViewById<TextView>(R.id.dateView).text = segment.date?.let(::formatDate)
        }
    }

    /**
     * segmentNumber is the index the presenter receives when this row's origin, destination or
     * date is tapped.
     */
    private fun createSegmentView(segmentNumber: Int): View {
        val row = LayoutInflater.from(context).inflate(R.layout.view_open_jaw_segment, segmentsContainer, false)
        val origin = row.findViewById<ViewGroup>(R.id.originView)
        val destination = row.findViewById<ViewGroup>(R.id.destinationView)
        // The two-argument binding inflate adds the direction layout's views into the container,
        // so tvDirectionName and tvDirectionIata can later be found under originView and
        // destinationView.
        SearchDirectionViewBinding.inflate(LayoutInflater.from(context), origin)
        SearchDirectionViewBinding.inflate(LayoutInflater.from(context), destination)
        origin.findViewById<TextView>(R.id.tvDirectionName).setHint(R.string.open_jaw_origin_hint)
        destination.findViewById<TextView>(R.id.tvDirectionName).setHint(R.string.open_jaw_destination_hint)
        origin.onSafeClick { presenter.onOriginClicked(segmentNumber) }
        destination.onSafeClick { presenter.onDestinationClicked(segmentNumber) }
        row.findViewById<View>(R.id.dateView).onSafeClick { presenter.onDateClicked(segmentNumber) }
        return row
    }

    /**
     * A null place clears both the code and the name.
     */
    private fun showPlace(directionView: View, place: PlaceAutocompleteItem?) {
        directionView.findViewById<TextView>(R.id.tvDirectionIata).text = place?.code
        directionView.findViewById<TextView>(R.id.tvDirectionName).text = place?.name
    }

    /** A server date (yyyy-MM-dd) as the leg shows it, e.g. "12 Jan, Mon". */
    private fun formatDate(date: String): String? =
        DateUtils.convertToDate(date, SERVER_DATE_FORMAT)?.let { SimpleDateFormat(SHOWN_DATE_FORMAT, Locale.getDefault()).format(it) }

    private companion object {
        /**
         * The date strings in the legs must be in SERVER_DATE_FORMAT. The shown format uses the
         * device's default locale, so month and weekday names follow the device language.
         */
        const val SERVER_DATE_FORMAT = "yyyy-MM-dd"
        const val SHOWN_DATE_FORMAT = "d MMM, EEE"
    }
}
