/*
 * Shows the room amenity filters as one checkable line each and toggles a filter when its line is
 * tapped. create adds one CheckedTextView per child filter of the room amenity group, so line i
 * matches child filter i. On each change of the group, the interactor maps the children to (title,
 * checked) pairs in that same order. The presenter binds those pairs to the lines and sends tapped
 * indexes back to toggle. roomAmenityTitle picks each amenity's string by the filter's type and
 * falls back to the general room amenities string.
 */
package com.calbelor.ui.screen.filters.amenities.room

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.LinearLayout
import com.calbelor.core.R
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.filter.AirConditioningFilter
import com.calbelor.core.filters.filter.DoubleBedFilter
import com.calbelor.core.filters.filter.HairdryerFilter
import com.calbelor.core.filters.filter.OfferOptionFilter
import com.calbelor.core.filters.filter.PrivateBathroomFilter
import com.calbelor.core.filters.filter.PrivatePoolFilter
import com.calbelor.core.filters.filter.SafeFilter
import com.calbelor.core.filters.filter.SmokingAllowedFilter
import com.calbelor.core.filters.filter.TvFilter
import com.calbelor.core.filters.filter.TwinBedsFilter
import com.calbelor.core.filters.filter.ViewFilter
import com.calbelor.core.filters.filter.WiFiFilter
import com.calbelor.sdk.SearchRepository
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.utils.kotlin.singleClicks
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import cyvatix.common.mvp.MvpView
import cyvatix.common.mvp.presenter.BasePresenter
import cyvatix.common.mvp.view.layout.MvpConstraintLayout
import io.reactivex.Observable
import javax.inject.Inject
import timber.log.Timber

interface RoomAmenitiesFilterContract {
    interface View : MvpView {

        /** Each amenity's name and whether it is checked, in the filters' order. */
        fun bindTo(amenities: List<Pair<String, Boolean>>)

        /**
         * The index of each tapped line, which is also the index of its filter in the group's
         * childFilters.
         */
        fun amenityClicks(): Observable<Int>
    }
}

/** The room amenities' row: an offer passes with every checked amenity. */
class RoomAmenitiesFilterInteractor @Inject constructor(
    filters: Filters,
    private val stringProvider: StringProvider,
    searchRepository: SearchRepository,
) {

    private val group = filters.roomAmenityFilters

    /**
     * Re-reads every child filter on each emission of the group, so one toggle yields the whole
     * list again. For example, with three amenities and only the second on, the list is [(title0,
     * false), (title1, true), (title2, false)].
     */
    fun observeAmenities(): Observable<List<Pair<String, Boolean>>> =
        group.observe().map { group.childFilters.map { stringProvider.getString(roomAmenityTitle(it)) to it.isEnabled } }

    /**
     * index must lie within childFilters; indexes from amenityClicks do, since create adds exactly
     * one line per child filter.
     */
    fun toggle(index: Int) {
        group.childFilters[index].toggle()
    }
}

/** What a room amenity's filter keeps, as its row and the hotel screen name it. */
fun roomAmenityTitle(filter: OfferOptionFilter): Int = when (filter) {
    is PrivateBathroomFilter -> R.string.hl_filter_private_bathroom
    is DoubleBedFilter -> R.string.hl_filter_bed_type_double
    is TwinBedsFilter -> R.string.hl_filter_bed_type_twin
    is PrivatePoolFilter -> R.string.hl_filter_private_pool
    is WiFiFilter -> R.string.hl_filter_wifi
    is AirConditioningFilter -> R.string.hl_filter_air_conditioning
    is HairdryerFilter -> R.string.hl_filter_hairdyer
    is SafeFilter -> R.string.hl_filter_safe
    is TvFilter -> R.string.hl_filter_tv
    is ViewFilter -> R.string.hl_filter_view
    is SmokingAllowedFilter -> R.string.hl_filter_smoking
    else -> R.string.hl_rooms_amenities
}

class RoomAmenitiesFilterPresenter @Inject constructor(
    private val interactor: RoomAmenitiesFilterInteractor,
    private val schedulers: RxSchedulers,
) : BasePresenter<RoomAmenitiesFilterContract.View>() {

    override fun attachView(view: RoomAmenitiesFilterContract.View) {
        super.attachView(view)
        // The lists are moved to the UI thread before binding, because bindTo writes to views.
        interactor.observeAmenities()
            .observeOn(schedulers.ui())
            .subscribeUntilDetach(view::bindTo, Timber::e)
        // A tap only toggles the filter; the new checked state reaches the view back through
        // observeAmenities, not from the tap itself.
        view.amenityClicks().subscribeUntilDetach(interactor::toggle, Timber::e)
    }
}

/** A checkable row per room amenity; built through [create]. */
class RoomAmenitiesFilterView(context: Context, attrs: AttributeSet) :
    MvpConstraintLayout<RoomAmenitiesFilterContract.View, RoomAmenitiesFilterPresenter>(context, attrs),
    RoomAmenitiesFilterContract.View {

    /**
     * Set by create; createPresenter reads it, and reading it before create has set it throws.
     */
    private lateinit var component: RoomAmenitiesFilterComponent

    private val list: LinearLayout
        get() = findViewById(R.id.amenitiesContainer)

    override fun createPresenter(): RoomAmenitiesFilterPresenter = component.presenter()

    /**
     * Writes into the existing lines by position and adds none. It relies on create having added
     * as many lines as there are amenities; with fewer lines, getChildAt returns null and the cast
     * fails.
     */
    override fun bindTo(amenities: List<Pair<String, Boolean>>) {
        amenities.forEachIndexed { index, (title, isChecked) ->
            (list.getChildAt(index) as CheckedTextView).apply {
                text = title
                this.isChecked = isChecked
            }
        }
    }

    /**
     * Merges the clicks of the lines present when this is called, so the lines must already exist;
     * each click is mapped to its line's index.
     */
    override fun amenityClicks(): Observable<Int> =
        Observable.merge((0 until list.childCount).map { index -> list.getChildAt(index).singleClicks().map { index } })

    companion object {
        // Adds the lines and sets the component before the view leaves create, so both are in
        // place when createPresenter runs.
        fun create(parent: ViewGroup, filtersComponent: FiltersComponent): RoomAmenitiesFilterView =
            (LayoutInflater.from(parent.context).inflate(R.layout.hl_item_filter_room_amenities, parent, false) as RoomAmenitiesFilterView).also { view ->
                repeat(filtersComponent.filters().roomAmenityFilters.childFilters.size) {
                    // setPadding takes pixels, so each line gets 16 px above and below.
                    view.list.addView(CheckedTextView(view.context).apply { setPadding(0, 16, 0, 16) })
                }
                view.component = DaggerRoomAmenitiesFilterComponent.factory().create(filtersComponent)
            }
    }
}
