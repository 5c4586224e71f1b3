package ru.cyvatix.screen.calendar.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.travelpayouts.travel.sdk.TravelApp

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.base.databinding.CalendarPickerFragmentBinding
import ru.cyvatix.ottoevents.search.CalendarDatesSelectedEvent
import ru.cyvatix.screen.calendar.interactor.CalendarPickerInteractor
import ru.cyvatix.screen.calendar.objects.CalendarPricesModel
import ru.cyvatix.ui.fragment.BaseFragment

import timber.log.Timber

/**
 * The search form's calendar, opened as an overlay in one of the SearchFormRouter's modes:
 * 0 the simple search's departure (from today), 1 its return (from [KEY_FIRST_DATE], the departure;
 * "one way" drops the return), 3 an open-jaw leg's date (from [KEY_FIRST_DATE]). The picked dates go
 * back as CalendarDatesSelectedEvent(requestCode, departure, return) and the calendar closes.
 * Under the grid, the simple search's calendars list the shown month's min prices by day, below,
 * about and above the month's average (the interactor's buckets); the open-jaw calendar has none
 * (the interactor prices the simple form's route only).
 */
class CalendarPickerFragment : BaseFragment() {

    private lateinit var interactor: CalendarPickerInteractor
    private var pricesDisposable: Disposable? = null
    private val mode: Int get() = requireArguments().getInt(KEY_MODE)
    private val requestCode: String get() = requireArguments().getString(KEY_REQUEST_CODE).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        val firstDate: String? = args.getString(KEY_FIRST_DATE)
        interactor = appComponent().calendarPickerInteractor().apply {
            setSelectedDates(args.getStringArrayList(KEY_SELECTED_DATES))
            setFirstCalendarDate(firstDate)
            setReturnDate(args.getString(KEY_RETURN_DATE))
            setCurrentDate(args.getString(KEY_DEPARTURE_DATE))
            isReturnEnabled = mode == MODE_SIMPLE_RETURN
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        CalendarPickerFragmentBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val shown = if (mode == MODE_SIMPLE_RETURN) interactor.returnDate else interactor.selectedDates.firstOrNull()
        view.findViewById<CalendarPickerView>(R.id.calendarPickerView).apply {
            // The field stays null when no first date was given; the getter falls back to today.
            setUp(interactor.getFirstCalendarDate(), interactor.lastCalendarDate, shown)
            onDateSelected = ::onDateSelected
        }
        view.findViewById<View>(R.id.btnSelectOneWay).apply {
            visibility = if (interactor.isReturnEnabled) View.VISIBLE else View.GONE
            setOnClickListener {
                interactor.removeReturnDate()
                finish(interactor.currentDate, null)
            }
        }
        // The price chart's button only for economy outside SDK builds, as the interactor says.
        view.findViewById<View>(R.id.fapPriceChart).visibility =
            if (interactor.searchParams != null && interactor.canShowPriceCalendarButton()) View.VISIBLE else View.GONE
        if (mode == MODE_SIMPLE_DEPARTURE || mode == MODE_SIMPLE_RETURN) {
            loadPrices(view, shown ?: interactor.getFirstCalendarDate())
        }
    }

    override fun onDestroyView() {
        pricesDisposable?.dispose()
        super.onDestroyView()
    }

    private fun loadPrices(view: View, month: Date) {
        val direction = if (mode == MODE_SIMPLE_RETURN) 1 else 0
        // The interactor throws at once without a stored form route: the defer makes that an error like a failed load.
        pricesDisposable = Single.defer {
            if (direction == 1) interactor.loadReturnPricesForMonth(CalendarPricesModel(), month)
            else interactor.loadDepartPricesForMonth(CalendarPricesModel(), month)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showPrices(view, it, month, direction) }, Timber::e)
    }

    private fun showPrices(view: View, model: CalendarPricesModel, month: Date, direction: Int) {
        val calendar = Calendar.getInstance().apply { time = month }
        // A month without fares (average 0) leaves the lines empty.
        val prices = model.getMonthPrices(calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR))?.takeIf { it.averagePrice > 0 } ?: return
        val cached = if (direction == 1) interactor.minPricesRepository.getReturnPricesForMonthFromCache(month)
        else interactor.minPricesRepository.getDepartPricesForMonthFromCache(month)
        val priceByDay = cached.orEmpty().mapNotNull { price ->
            (if (direction == 1) price.returnDate else price.date)?.let { dayOfMonth(it) to price.price }
        }.toMap()
        fun days(dates: List<Date>): String = dates.map(::dayOfMonth).sorted()
            .joinToString { day -> priceByDay[day]?.let { getString(R.string.calendar_prices_day, day, it) } ?: day.toString() }
        view.findViewById<TextView>(R.id.tvLegendGoodPrice).text =
            getString(R.string.calendar_prices_below_average, days(prices.datesBelowAveragePrice))
        view.findViewById<TextView>(R.id.tvLegendNeutralPrice).text =
            getString(R.string.calendar_prices_average, prices.averagePrice, days(prices.datesEqualsAveragePrice))
        view.findViewById<TextView>(R.id.tvLegendBadPrice).text =
            getString(R.string.calendar_prices_above_average, days(prices.datesAboveAveragePrice))
    }

    private fun dayOfMonth(date: Date): Int = Calendar.getInstance().apply { time = date }.get(Calendar.DAY_OF_MONTH)

    private fun onDateSelected(date: Date) {
        when (mode) {
            MODE_SIMPLE_RETURN -> {
                interactor.setDate(1, date)
                finish(interactor.currentDate, date)
            }
            MODE_SIMPLE_DEPARTURE -> {
                // A return already chosen that falls before the new departure moves up to it.
                interactor.setDate(0, date)
                finish(date, interactor.selectedDates.getOrNull(1))
            }
            else -> finish(date, null)
        }
    }

    private fun finish(departureDate: Date?, returnDate: Date?) {
        BusProvider.getInstance().post(CalendarDatesSelectedEvent(requestCode, departureDate?.let(::format), returnDate?.let(::format)))
        (requireActivity().application as TravelApp).appRouter.back()
    }

    private fun format(date: Date): String = SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US).format(date)

    companion object {
        private const val MODE_SIMPLE_DEPARTURE = 0
        private const val MODE_SIMPLE_RETURN = 1
        private const val SERVER_DATE_FORMAT = "yyyy-MM-dd"
        private const val KEY_MODE = "mode"
        private const val KEY_FIRST_DATE = "first_date"
        private const val KEY_RETURN_DATE = "return_date"
        private const val KEY_DEPARTURE_DATE = "departure_date"
        private const val KEY_SELECTED_DATES = "selected_dates"
        private const val KEY_REQUEST_CODE = "request_code"

        /**
         * [firstDate] is the first day that can be picked (null: today); [departureDate] and
         * [returnDate] are the form's, [selectedDates] its dates in order (server dates, yyyy-MM-dd).
         * [isOriginMulticity] and [isPopular] tell the form's kind; the calendar doesn't change with them.
         */
        @JvmStatic
        fun newInstance(
            mode: Int,
            firstDate: String?,
            returnDate: String?,
            isOriginMulticity: Boolean,
            isPopular: Boolean,
            departureDate: String?,
            selectedDates: List<String>,
            requestCode: String
        ): CalendarPickerFragment = CalendarPickerFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_MODE, mode)
                putString(KEY_FIRST_DATE, firstDate)
                putString(KEY_RETURN_DATE, returnDate)
                putString(KEY_DEPARTURE_DATE, departureDate)
                putStringArrayList(KEY_SELECTED_DATES, ArrayList(selectedDates))
                putString(KEY_REQUEST_CODE, requestCode)
            }
        }
    }
}
