/*
 * Shows the search's hotel list by joining two streams on the main thread. The search stream feeds
 * the adapter's currency and price converter and sets the title and progress. The filtered, sorted
 * hotel stream replaces the rows and enables the Filters and Map buttons. Rows are formatted when
 * bound, so a new currency or converter reaches only rows bound after it arrives, since setting
 * them does not redraw the list. Both subscriptions live from onViewCreated to onDestroyView, and
 * the companion's openHotelScreen is also handed to the results map by ResultsMapFragment.create.
 */
package com.calbelor.ui.screen.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.R
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.hotel.HotelSource
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.core.search.di.CoreSearchComponent
import com.calbelor.dependencies.filtersDependencies
import com.calbelor.dependencies.hotelFeatureDependencies
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.Search
import com.calbelor.ui.screen.filters.FiltersFragment
import com.calbelor.ui.screen.hotel.main.HotelFragment
import com.calbelor.ui.screen.search.map.ResultsMapFragment
import com.calbelor.utils.DisplayPriceConverter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The running hotel search's results: the hotels that pass the filters, in the chosen order, with their cheapest
 * offer's price per night or for the stay (as the profile says), under the search's progress; Filters opens the filters screen and Map the results map once there are hotels, and a tapped hotel its
 * hotel screen.
 */
class SearchFragment : Fragment() {

    /**
     * Cleared rather than disposed in onDestroyView, so the same container can take the next
     * view's subscriptions when the fragment's view is created again.
     */
    private val disposables = CompositeDisposable()
    /**
     * Built with the fragment, so it outlives a destroyed view and keeps its last hotels, currency
     * and converter until the new view's streams deliver again.
     */
    private val adapter = HotelsAdapter(::openHotelScreen)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.hl_fragment_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.hotelsList).adapter = adapter
        val title = view.findViewById<TextView>(R.id.resultsTitle)
        val progress = view.findViewById<View>(R.id.searchProgress)
        val filters = view.findViewById<View>(R.id.filtersButton)
        // The filters' dependencies are fetched at tap time, not when the view is made.
        filters.setOnClickListener {
            val dependencies = filtersDependencies()
            dependencies.appRouter().openOverlay(FiltersFragment.create(dependencies))
        }
        val map = view.findViewById<View>(R.id.mapButton)
        // ResultsMapFragment.create needs a current search value; this button is disabled whenever
        // the last filtered list was empty.
        map.setOnClickListener { ApplicationComponent.get().appRouter().openOverlay(ResultsMapFragment.create()) }
        disposables.add(
            CalbelorSdkComponent.get().searchRepository().searchStream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { search ->
                    adapter.currency = search.initialData.searchParams.additionalData.currency
                    // The profile's total-or-per-night preference is read again on each search
                    // emission rather than observed, so a changed preference shows from the next
                    // emission on.
                    adapter.priceConverter = DisplayPriceConverter(
                        showTotalPrice = CoreProfileComponent.get().profilePreferences().getTotalPricePerNight().get(),
                        nightsCount = search.initialData.searchParams.calendarData.nightsCount,
                    )
                    // An error replaces the destination title with the connection message.
                    title.text = if (search is Search.Error) getString(R.string.hl_check_connection)
                    else getString(R.string.hl_results_title_hotel_search, search.initialData.searchParams.destinationData.name)
                    // && binds tighter than ||, so this reads Initial || (Results && !isFinished):
                    // progress shows before results and while they still stream; a finished result
                    // or an error hides it.
                    val isSearching = search is Search.Initial || search is Search.Results && !search.isFinished
                    progress.visibility = if (isSearching) View.VISIBLE else View.GONE
                }
        )
        disposables.add(
            CoreFiltersComponent.get().filtersRepository().filteredAndSortedHotelsStream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { hotels ->
                    adapter.submit(hotels)
                    // With an empty list the button stays usable only while filters are on, so
                    // filters that hid every hotel can still be changed; null or disabled filters
                    // leave it off.
                    filters.isEnabled = hotels.isNotEmpty() || CoreFiltersComponent.get().filtersRepository().filters?.isEnabled == true
                    // The map needs hotels to place.
                    map.isEnabled = hotels.isNotEmpty()
                }
        )
    }

    override fun onDestroyView() {
        // Cleared before super, so neither subscription writes to views of a view hierarchy being
        // torn down.
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        /** Opens the hotel's screen over the results, from the list (at [position]) or the map. */
        fun openHotelScreen(hotel: GodHotel, position: Int = 0) {
            // Dependencies are fetched on each call, so this works from the results map as well as
            // from the list.
            val dependencies = hotelFeatureDependencies()
            // Null filters count as not filtered.
            val filtered = dependencies.filtersRepository().filters?.isEnabled == true
            val initialData = HotelScreenInitialData(hotel.hotel.id, HotelSource.Results, filtered, position)
            dependencies.appRouter().openOverlay(HotelFragment.create(dependencies, initialData, hotel.hotel.name))
        }
    }

    /**
     * Plain two-line rows from the platform layout: the hotel's name above its stars and price.
     */
    private class HotelsAdapter(private val onClick: (GodHotel, Int) -> Unit) : RecyclerView.Adapter<HotelsAdapter.Holder>() {

        /**
         * Replaced whole by submit, never changed in place.
         */
        private var hotels: List<GodHotel> = emptyList()
        /**
         * Taken from the search graph when the fragment itself is constructed, since the adapter
         * is a field initializer.
         */
        private val priceFormatter = CoreSearchComponent.get().priceFormatter()

        /** The search's currency, which its offers' prices are in. */
        var currency = ""

        /** Shows a stay's price whole or per night, as the profile says; the stay's until the search is known. */
        var priceConverter: DisplayPriceConverter? = null

        fun submit(hotels: List<GodHotel>) {
            // Every row is redrawn, as the old and new lists are not compared.
            this.hotels = hotels
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = hotels.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val hotel = hotels[position]
            holder.name.text = hotel.hotel.name
            // Only a hotel with a cheapest offer gets a price; before the first search emission
            // the converter is null, so the raw price is shown with an empty currency.
            val price = hotel.minPriceOffer?.let { priceFormatter.format(priceConverter?.displayPrice(it.price) ?: it.price, currency, abbreviate = false) }
            // Zero stars repeat to an empty string, which ifEmpty turns into null; e.g. 3 stars
            // and a price read as three stars, two spaces, then the price, and a hotel with
            // neither shows an empty line.
            holder.details.text = listOfNotNull("★".repeat(hotel.hotel.stars).ifEmpty { null }, price).joinToString("  ")
            // The position captured at bind time goes on as the hotel's list position.
            holder.itemView.setOnClickListener { onClick(hotel, position) }
        }

        /**
         * Holds the two text views of simple_list_item_2.
         */
        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById(android.R.id.text1)
            val details: TextView = view.findViewById(android.R.id.text2)
        }
    }
}
