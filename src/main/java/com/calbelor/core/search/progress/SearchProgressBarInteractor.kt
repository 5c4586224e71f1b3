package com.calbelor.core.search.progress

import io.reactivex.Observable

/** How far the current hotels search is, from 0 to 1, for the search progress bar. */
interface SearchProgressBarInteractor {

    val progressStream: Observable<Float>
}
