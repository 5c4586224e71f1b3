package com.calbelor.ui.screen.hotel.repo

import com.calbelor.core.filters.FiltersRepository
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchParams
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

/** The open hotel's offers in the running search, and that search's params. */
class HotelOffersRepository(
    private val hotelId: Int,
    private val searchRepository: SearchRepository,
    private val filtersRepository: FiltersRepository,
) {

    /** The running search's params; empty when no search ran. */
    val searchParams: Maybe<SearchParams>
        get() = Maybe.fromCallable<SearchParams> { searchRepository.searchStream.value?.initialData?.searchParams }

    /** The hotel with all the offers the search found for it. */
    val hotelDataWithAllOffers: Observable<GodHotel>
        get() = searchRepository.searchedHotel(hotelId)

    /**
     * The hotel with the offers that pass the filters; with all its offers when the filters drop the hotel itself,
     * so that its screen still shows what it sells.
     */
    val hotelDataWithFilteredOffers: Observable<GodHotel>
        get() = Observables.combineLatest(
            searchRepository.searchedHotel(hotelId),
            filtersRepository.filteredAndSortedHotelsStream,
        ) { hotel, filtered -> filtered.find { it.hotel.id == hotelId } ?: hotel }
            .distinctUntilChanged()
}

/** The hotel [hotelId] as each of the search's results has it. */
fun SearchRepository.searchedHotel(hotelId: Int): Observable<GodHotel> =
    searchStream.ofType(Search.Results::class.java)
        .concatMapIterable { results -> results.hotels.filter { it.hotel.id == hotelId } }
        .distinctUntilChanged()
