package com.calbelor.core.search.progress

import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Observable
import javax.inject.Inject

/** A started search is at 0, its results at their share of answered gates; a failed one is done (1). */
internal class SearchProgressBarInteractorImpl @Inject constructor(
    private val searchRepository: SearchRepository,
    private val rxSchedulers: RxSchedulers,
) : SearchProgressBarInteractor {

    override val progressStream: Observable<Float>
        get() = searchRepository.searchStream
            .map { search ->
                when (search) {
                    is Search.Initial -> 0f
                    is Search.Results -> search.progress
                    is Search.Error -> 1f
                }
            }
            .distinctUntilChanged()
            .observeOn(rxSchedulers.ui())
}
