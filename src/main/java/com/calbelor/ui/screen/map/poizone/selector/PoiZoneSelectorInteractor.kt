package com.calbelor.ui.screen.map.poizone.selector

import com.calbelor.api.model.Poi
import io.reactivex.Observable

/** Points of interest of one kind (e.g. a city's beaches) that the map would show as a zone. */
data class PoiZone(val pois: List<Poi>)

/** The POI zone picked to be shown on the results map. */
class PoiZoneSelectorInteractor {

    /** No screen of this build picks a zone, so none is ever selected. */
    fun selectedPoiZone(): Observable<PoiZone> = Observable.never()
}
