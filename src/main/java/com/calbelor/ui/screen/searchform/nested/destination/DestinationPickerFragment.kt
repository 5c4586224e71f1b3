/*
 * Every change in the query field starts a fresh lookup: the history and nearby cities when the
 * field is blank, or the server's autocomplete otherwise. Each result reaches the adapter on the
 * main thread. The adapter sends taps back through the relay, and each kind of tap ends in pick.
 * Picking on the map goes through the external navigator, whose result also ends in pick. pick
 * writes the choice into the saved search params, records it in the history and goes back.
 */
package com.calbelor.ui.screen.searchform.nested.destination

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.api.di.NetworkComponent
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.R
import com.calbelor.core.db.di.CoreDatabaseComponent
import com.calbelor.core.location.di.CoreLocationComponent
import com.calbelor.core.location.kotlin.toCoordinates
import com.calbelor.dependencies.navigator.FeatureNavigatorComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.ui.utils.kotlin.textChanges
import com.ixdelia.maps.model.LatLng
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import timber.log.Timber

/**
 * The hotels form's destination picker: the cities and hotels whose names hold the typed text, or, with no text, a
 * point on the map, the user's location, the cities near the user and the recent searches. A picked destination
 * becomes the next search's and the form shows again.
 */
class DestinationPickerFragment : Fragment(), DestinationPickerView {

    /**
     * Filled by the adapter's rows; the fragment only subscribes to it per view.
     */
    private val actions = PublishRelay.create<DestinationPickerView.ViewAction>()
    private val adapter = DestinationPickerAdapter(actions)
    private val disposables = CompositeDisposable()
    /**
     * Starts already disposed, so disposing it before the first map pick does nothing; it is kept
     * apart from disposables because it must live past onDestroyView.
     */
    private var mapPick = Disposables.disposed()
    private val history = CoreDatabaseComponent.get().destinationHistoryStorage()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.hl_fragment_destination_picker, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.destinationsList).adapter = adapter
        // The text is trimmed first, so a field holding only spaces counts as empty and shows the
        // history. switchMapSingle drops the lookup still running when new text arrives, so an
        // older query's results never replace a newer one's. Typed queries get an empty nearby
        // list so that both branches give the same pair.
        disposables.add(
            view.findViewById<EditText>(R.id.destinationQuery).textChanges()
                .map(String::trim)
                .switchMapSingle { query ->
                    if (query.isEmpty()) history.history().zipWith(nearby(), ::Pair)
                    else autocomplete(query).map { it to emptyList<DestinationData.City>() }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (destinations, nearby) -> show(destinations, nearby) }, Timber::e)
        )
        disposables.add(
            actions.ofType(DestinationPickerView.ViewAction.DestinationClicked::class.java)
                .subscribe({ pick(it.destination) }, Timber::e)
        )
        disposables.add(
            actions.ofType(DestinationPickerView.ViewAction.UserLocationClicked::class.java)
                .subscribe({ pick(DestinationData.MapPoint(it.coordinates)) }, Timber::e)
        )
        disposables.add(
            actions.ofType(DestinationPickerView.ViewAction.MapPointClicked::class.java)
                .subscribe({ pickOnMap() }, Timber::e)
        )
    }

    override fun onDestroyView() {
        // clear rather than dispose, so that the same composite takes the subscriptions of a
        // recreated view.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Disposed only here, so that a pick made on the map while this view is gone still reaches
        // pick.
        mapPick.dispose()
        super.onDestroy()
    }

    /** The map opens at the current destination; it covers this picker, so the pick outlives this view. */
    private fun pickOnMap() {
        val start = CalbelorSdkComponent.get().searchPreferences().searchParams.destinationData.location
        // Drops any earlier map pick still waiting, so that only the latest one is applied.
        mapPick.dispose()
        mapPick = FeatureNavigatorComponent.get().searchFormFeatureNavigator()
            .openLocationPicker(LatLng(start.lat, start.lon))
            .subscribe({ pick(DestinationData.MapPoint(it.toCoordinates())) }, Timber::e)
    }

    /** The query's cities and hotels; none when the server can't be reached. */
    private fun autocomplete(query: String): Single<List<DestinationData>> =
        NetworkComponent.get().calbelorApi().autocomplete(query)
            .map { found ->
                found.cities.map { DestinationData.City(it.city, it.hotelsCount) } +
                    found.hotels.map { DestinationData.Hotel(DestinationData.Hotel.HotelData(it.id, it.name, it.city)) }
            }
            .doOnError(Timber::w)
            .onErrorReturnItem(emptyList())

    /** The cities near the user; none without a known location or when the server can't be reached. */
    private fun nearby(): Single<List<DestinationData.City>> =
        CoreLocationComponent.get().nearestLocationsProvider().nearestCities()
            .map { cities -> cities.map { DestinationData.City(it.city, it.hotelsCount) } }
            .doOnError(Timber::w)
            .onErrorReturnItem(emptyList())

    /**
     * The layout is chosen from the field's text: when it is blank, destinations holds the history
     * and nearby the cities near the user. Otherwise the autocomplete results are split into
     * cities and hotels.
     */
    private fun show(destinations: List<DestinationData>, nearby: List<DestinationData.City>) {
        if (requireView().findViewById<EditText>(R.id.destinationQuery).text.isBlank()) {
            adapter.setData(destinations, nearby)
        } else {
            // The server's autocomplete names no airports or other places.
            adapter.setData(
                destinations.filterIsInstance<DestinationData.City>(),
                destinations.filterIsInstance<DestinationData.Hotel>(),
                emptyList(),
                emptyList(),
            )
        }
    }

    /**
     * The saved params keep their dates and guests. The history write runs on its own, and a
     * failure there is only logged.
     */
    private fun pick(destination: DestinationData) {
        val preferences = CalbelorSdkComponent.get().searchPreferences()
        preferences.searchParams = preferences.searchParams.copy(destinationData = destination)
        history.add(destination).subscribe({}, Timber::e)
        ApplicationComponent.get().appRouter().back()
    }
}
