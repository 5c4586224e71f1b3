/*
 * Keeps the state of a date-picker calendar and groups each month's days by minimum price. The
 * search params are read once in the constructor, and their first segment gives the route for
 * every price request. Price results, fetched or cached, go through putToCalendarModel, which
 * splits them into below, near and above average buckets for that month. A flag and a counter in
 * SharedPreferences control the FAQ: each construction bumps the counter, and the first one ever
 * clears the stored flag.
 */
package ru.cyvatix.screen.calendar.interactor;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cyvatix.common.date.DateUtils;

import com.ixdelia.utils.BuildInfo;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import ru.cyvatix.api.minprices.object.DatePrice;
import ru.cyvatix.constants.SearchSource;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.repositories.minprices.MinPricesRepository;
import ru.cyvatix.repositories.searching.params.SearchParamsStorage;
import ru.cyvatix.screen.calendar.objects.CalendarPricesModel;
import ru.cyvatix.screen.common.repository.BlockingPlacesRepository;
import ru.cyvatix.utils.AppBuildInfo;

public class CalendarPickerInteractor {

	private static final String KEY_CALENDAR_FAQ_SHOWN_COUNT = "calendar_faq_shown_count";
	private static final String KEY_SHOW_CALENDAR_FAQ = "show_calendar_faq";
	/**
	 * In-memory copy of the stored FAQ flag, read before incrementFaqShownCount runs, so the very
	 * first instance still sees true while later instances read false.
	 */
	public boolean showMinPricesFaq = false;
	public final SharedPreferences preferences;
	public final MinPricesRepository minPricesRepository;
	public final SearchParamsStorage searchParamsStorage;
	public final BlockingPlacesRepository blockingPlacesRepository;
	public final SearchParams searchParams;
	public final AppBuildInfo appBuildInfo;
	public boolean returnEnabled;
	public Date firstCalendarDate;
	public Date currentDate;
	public Date returnDate;
	public final List<Date> selectedDates = new ArrayList<>();

	public CalendarPickerInteractor(SharedPreferences preferences,
	                                MinPricesRepository minPricesRepository,
	                                SearchParamsStorage searchParamsStorage,
	                                BlockingPlacesRepository blockingPlacesRepository,
	                                AppBuildInfo appBuildInfo) {
		this.preferences = preferences;
		this.minPricesRepository = minPricesRepository;
		this.searchParamsStorage = searchParamsStorage;
		this.blockingPlacesRepository = blockingPlacesRepository;
		// Read once here; price lookups and getPassengersCount all use this same object.
		searchParams = searchParamsStorage.getSearchParams(SearchSource.SearchForm.INSTANCE.getSearchParamsSource(), false);
		this.appBuildInfo = appBuildInfo;
		// Must come before incrementFaqShownCount, which may set the stored flag to false on the
		// first run.
		showMinPricesFaq = preferences.getBoolean(KEY_SHOW_CALENDAR_FAQ, true);
		incrementFaqShownCount();
	}

	public boolean needToShowFaq(boolean wasRequested) {
		return wasRequested && showMinPricesFaq;
	}

	public void setFaqWasShown() {
		preferences.edit().putBoolean(KEY_SHOW_CALENDAR_FAQ, false).apply();
	}

	@NonNull
	public List<Date> getSelectedDates() {
		return selectedDates;
	}

	/**
	 * Replaces the whole selection; a null list leaves it empty and null entries are skipped, so
	 * indexes shift past them.
	 */
	public void setSelectedDates(List<String> serverDates) {
		selectedDates.clear();
		if (serverDates != null) {
			for (String date : serverDates) {
				if (date != null) {
					selectedDates.add(DateUtils.getDateFromServerFormat(date));
				}
			}
		}
	}

	/**
	 * An index at or past the end appends rather than padding. Otherwise the date is replaced and
	 * any later date earlier than it is pushed up to it, e.g. [12th, 14th] with setDate(0, 20th)
	 * becomes [20th, 20th].
	 */
	public void setDate(int index, Date date) {
		if (index >= selectedDates.size()) {
			selectedDates.add(date);
		} else {
			selectedDates.set(index, date);
			for (int i = index + 1; i < selectedDates.size(); i++) {
				Date d = selectedDates.get(i);
				if (d != null && date.after(d)) {
					selectedDates.set(i, date);
				}
			}
		}
	}

	public void setFirstCalendarDate(@Nullable String firstDate) {
		if (firstDate != null) {
			firstCalendarDate = DateUtils.getDateFromServerFormat(firstDate);
			fixFirstCalendarDate();
		}
	}

	/**
	 * Clamps so the first date never lies past the last day the calendar allows.
	 */
	public final void fixFirstCalendarDate() {
		Date lastCalendarDate = getLastCalendarDate();
		if (firstCalendarDate != null
				&& firstCalendarDate.after(lastCalendarDate)) {
			firstCalendarDate = lastCalendarDate;
		}
	}

	/**
	 * Uses device local time: today plus one year minus one day, giving a window of 365 or 366
	 * days including today.
	 */
	public Date getLastCalendarDate() {
		Calendar lastDate = Calendar.getInstance();
		lastDate.add(Calendar.YEAR, 1);
		lastDate.add(Calendar.DAY_OF_MONTH, -1);
		return lastDate.getTime();
	}

	@NonNull
	public Date getFirstCalendarDate() {
		// A stored first date always wins and is returned as is; otherwise the current date comes
		// from DateUtils in the GMT-11 zone.
		Date currentDate = DateUtils.getCurrentDateInGMTMinus11Timezone();
		if (firstCalendarDate != null) {
			return firstCalendarDate;
		}

		return currentDate;
	}

	public void setFirstCalendarDate(@Nullable Date firstCalendarDate) {
		this.firstCalendarDate = firstCalendarDate;
		fixFirstCalendarDate();
	}

	public boolean isReturnEnabled() {
		return returnEnabled;
	}

	public void setReturnEnabled(boolean returnEnabled) {
		this.returnEnabled = returnEnabled;
	}

	public Single<CalendarPricesModel> loadDepartPricesForMonth(CalendarPricesModel calendarPricesModel, @NonNull Date date) {
		// Needs at least one segment. The IATA codes are turned into city codes synchronously on
		// the calling thread, before the Single is subscribed.
		Segment segment0 = searchParams.getSegments().get(0);
		String originCode = blockingPlacesRepository.getCityCodeForIataSync(segment0.getOrigin());
		String destinationCode = blockingPlacesRepository.getCityCodeForIataSync(segment0.getDestination());

		return minPricesRepository.getDepartPricesForMonth(originCode, destinationCode, true, date, null)
				.map(datePrices -> putToCalendarModel(calendarPricesModel, datePrices, date, 0));
	}

	public Single<CalendarPricesModel> loadReturnPricesForMonth(CalendarPricesModel calendarPricesModel, @NonNull Date date) {
		Segment segment0 = searchParams.getSegments().get(0);
		// The return request is keyed by the outbound date of segment 0 together with the month of
		// date.
		Date departDate = DateUtils.getDateFromServerFormat(segment0.getDate());
		String originCode = blockingPlacesRepository.getCityCodeForIataSync(segment0.getOrigin());
		String destinationCode = blockingPlacesRepository.getCityCodeForIataSync(segment0.getDestination());
		return minPricesRepository.getReturnPricesForMonth(originCode, destinationCode, false, departDate, date)
				.map(datePrices -> putToCalendarModel(calendarPricesModel, datePrices, date, 1));
	}

	/**
	 * Fills the model synchronously from cached prices for the month of the first selected date,
	 * with no network call. It does nothing if there is no selection or the cache has nothing for
	 * that month.
	 */
	public void preloadCalendarPrices(CalendarPricesModel calendarPricesModel, int itineraryDirection) {
		if (selectedDates.isEmpty()) {
			return;
		}

		Date firstDate = selectedDates.get(0);
		List<DatePrice> datePrices;
		if (itineraryDirection == 0) {
			datePrices = minPricesRepository.getDepartPricesForMonthFromCache(firstDate);
		} else {
			datePrices = minPricesRepository.getReturnPricesForMonthFromCache(firstDate);
		}

		if (datePrices == null) {
			return;
		}

		putToCalendarModel(calendarPricesModel, datePrices, firstDate, itineraryDirection);
	}

	public Date getReturnDate() {
		return returnDate;
	}

	public void setReturnDate(String returnDateString) {
		if (returnDateString == null) {
			return;
		}
		returnDate = DateUtils.getDateFromServerFormat(returnDateString);
	}

	public void selectDate(Date date) {
		// Appends with no order check; removeReturnDate later drops index 1 only when exactly two
		// dates are held.
		selectedDates.add(date);
	}

	public void removeReturnDate() {
		if (selectedDates.size() == 2) {
			selectedDates.remove(1);
		}
	}

	public Date getCurrentDate() {
		return currentDate;
	}

	public void setCurrentDate(String currentDateString) {
		if (currentDateString == null) {
			return;
		}
		currentDate = DateUtils.getDateFromServerFormat(currentDateString);
	}

	// itineraryDirection: 1 takes return dates, anything else takes depart dates
	public final CalendarPricesModel putToCalendarModel(CalendarPricesModel calendarPricesModel,
	                                                    List<DatePrice> datePrices,
	                                                    @NonNull Date date,
	                                                    int itineraryDirection) {
		// Month and year come from the default time zone and key every value stored in the model.
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		int month = calendar.get(Calendar.MONTH);
		int year = calendar.get(Calendar.YEAR);

		List<Date> lowerThanAverageDates = new ArrayList<>();
		List<Date> higherThanAverageDates = new ArrayList<>();
		List<Date> equalsDates = new ArrayList<>();
		// Example: prices 9000, 10000 and 11000 give an average of 10000, so the delta is 0.07 and
		// the band is 9300 to 10700; then 9000 is below, 10000 near and 11000 above.
		int avgPrice = calculateAveragePrice(datePrices);
		float percent = getPriceEqualsDeltaByAveragePrice(avgPrice);

		// An empty list still stores an average of 0 and three empty lists for this month.
		calendarPricesModel.setAveragePrice(month, year, avgPrice);
		for (DatePrice datePrice : datePrices) {
			Date dateFromPrice = itineraryDirection == 1 ? datePrice.getReturnDate() : datePrice.getDate();

			if (datePrice.getPrice() < avgPrice - avgPrice * percent) {
				lowerThanAverageDates.add(dateFromPrice);
			} else if (datePrice.getPrice() > avgPrice + avgPrice * percent) {
				higherThanAverageDates.add(dateFromPrice);
			} else {
				equalsDates.add(dateFromPrice);
			}
		}

		calendarPricesModel.setDatesBelowAveragePrice(month, year, lowerThanAverageDates);
		calendarPricesModel.setDatesAboveAveragePrice(month, year, higherThanAverageDates);
		calendarPricesModel.setDatesEqualsAveragePrice(month, year, equalsDates);
		return calendarPricesModel;
	}

	public final float getPriceEqualsDeltaByAveragePrice(int avgPrice) {
		// Bounds are inclusive, and the band gets narrower as the average rises: 10000 gives 7%
		// and 10001 gives 5%.
		if (avgPrice <= 10000) {
			return 0.07f;
		} else if (avgPrice <= 20000) {
			return 0.05f;
		} else if (avgPrice <= 40000) {
			return 0.03f;
		}
		return 0.01f;
	}

	public final int calculateAveragePrice(List<DatePrice> datePrices) {
		// Returning 0 here avoids dividing by zero.
		if (datePrices.isEmpty()) {
			return 0;
		}
		int sum = 0;
		for (DatePrice datePrice : datePrices) {
			sum += datePrice.getPrice();
		}
		// Integer division truncates, e.g. 100 and 101 average to 100.
		return sum / datePrices.size();
	}

	public int getPassengersCount() {
		return searchParams.getPassengers().getPassengersCount();
	}

	public boolean canShowPriceCalendarButton() {
		// Re-reads the simple params on each call; only trip class "Y" in a non-SDK build shows
		// the button.
		boolean isEconomyClass = searchParamsStorage.getSimpleSearchParams(SearchSource.SearchForm.INSTANCE.getSearchParamsSource()).getTripClass().equals("Y");
		boolean isSdkMode = appBuildInfo.getAppType() == BuildInfo.AppType.SDK;
		return isEconomyClass && !isSdkMode;
	}

	public final void incrementFaqShownCount() {
		int showCount = preferences.getInt(KEY_CALENDAR_FAQ_SHOWN_COUNT, 0);
		// The pre-increment means the first stored value is 1, which triggers setFaqWasShown only
		// on the first construction ever.
		preferences.edit().putInt(KEY_CALENDAR_FAQ_SHOWN_COUNT, ++showCount).apply();
		if (showCount == 1) {
			setFaqWasShown();
		}
	}
}
