/*
 * Loads a brand ticket ad for a search, picks the cheapest advertised proposal that fits it, and
 * tracks the ad's clicks and impressions. init resets all state and starts loadAdvertisement. That
 * load waits for both the ad and the first search data, then processSearchDataAndExtractProposal
 * stores the ad, runs the advert-only proposals through the airport, airline and gate filters, and
 * may strip the gate from the regular results. trackClick and trackImpression act on the stored
 * ad, so they only work after that load.
 */
package ru.cyvatix.ads.brandticket

import cyvatix.flights.ads.core.FlightsAdvertisementPlacement
import cyvatix.flights.ads.core.FlightsAdvertisementProvider
import cyvatix.flights.ads.core.TypedAdvertisement
import cyvatix.flights.ads.core.format.brandticket.BrandTicketParams

import com.ixdelia.utils.rx.RxSchedulers

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.zipWith

import java.util.concurrent.CopyOnWriteArraySet

import okhttp3.OkHttpClient
import okhttp3.Request

import ru.cyvatix.core.search.`object`.Offer
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.SearchData
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.params.SearchParamsRepository

import timber.log.Timber

class BrandTicketRepository(
    private val advertisementProvider: FlightsAdvertisementProvider,
    private val okHttpClient: OkHttpClient,
    private val rxSchedulers: RxSchedulers,
    private val searchDataRepository: SearchDataRepository,
    private val searchParamsRepository: SearchParamsRepository,
    private val targetingParamsFactory: BrandTicketTargetingParamsFactory,
) {
    /**
     * Null until both the ad and the search data arrive, and set even when no proposal passes the
     * filters.
     */
    var advertisement: TypedAdvertisement<BrandTicketParams>? = null
        private set
    /**
     * Holds the params whose pixel request has completed; it is written from background callbacks.
     */
    private val pixelTrackedParams: CopyOnWriteArraySet<BrandTicketParams> = CopyOnWriteArraySet<BrandTicketParams>()
    private var advertProposal: Proposal? = null
    /**
     * Holds the load and pixel subscriptions so init can dispose them together.
     */
    private val disposable = CompositeDisposable()

    fun init(
        searchParams: SearchParams,
    ) {
        // Clearing first disposes a pending load and pixel requests from the previous search, so
        // their late results cannot overwrite the reset state.
        disposable.clear()
        pixelTrackedParams.clear()
        advertisement = null
        advertProposal = null
        loadAdvertisement(
            searchParams = searchParams,
        )
    }

    fun getAdvertProposal(): Proposal? = advertProposal

    fun trackClick() {
        // Throws IllegalStateException if no ad is stored yet.
        checkNotNull(advertisement).trackClick()
    }

    fun trackImpression() {
        // Does nothing before an ad is stored.
        advertisement?.run {
            trackImpression()
            trackPixelImpression(this)
        }
    }

    private fun loadAdvertisement(
        searchParams: SearchParams,
    ) {
        val advertisementMaybe = advertisementProvider.getAdvertisement(
            placement = FlightsAdvertisementPlacement.BrandTicketPlacement,
            targetingParams = targetingParamsFactory.create(searchParams = searchParams)
        )

        val searchDataMaybe = searchDataRepository.observeSearchData().firstElement()

        // Maybe.zipWith calls the zipper only if both sources emit, so if either completes empty
        // no ad is stored; errors are only logged.
        advertisementMaybe
            .zipWith(searchDataMaybe) { it: TypedAdvertisement<BrandTicketParams>, searchData: SearchData ->
                processSearchDataAndExtractProposal(advertisement = it, searchData = searchData)
            }
            .ignoreElement()
            .subscribeOn(rxSchedulers.io())
            .subscribeBy(onError = { error -> Timber.e(error) })
            .addTo(disposable)
    }

    private fun processSearchDataAndExtractProposal(
        advertisement: TypedAdvertisement<BrandTicketParams>,
        searchData: SearchData
    ) {
        val params = advertisement.params
        this.advertisement = advertisement

        // Filters run lazily and the lowest purePrice wins, so survivors priced 5000 and 4200 give
        // the 4200 one, and an empty result leaves advertProposal null.
        advertProposal = searchData.advertOnlyProposals
            .asSequence()
            .run { excludeNonAdvertisingAirports(this) }
            .run { excludeNonAdvertisingAirlines(this, params) }
            .run { excludeNonAdvertisingGates(this, params) }
            .minByOrNull { it.purePrice }

        // Если гейт в режиме only - убрать его офферы из обычной выдачи
        val gateId = params.gateId
        // This mutates the shared search data's proposals in place, and a proposal sold only by
        // this gate stays listed with an empty offer map.
        if (searchData.getGateById(gateId)?.topPlacementType == "only") {
            searchData.proposals.removeTermsWithGateId(gateId)
        }
    }

    private fun excludeNonAdvertisingAirports(
        proposals: Sequence<Proposal>
    ): Sequence<Proposal> {
        // With metropoly params every proposal passes; otherwise its segment airports must match
        // the current search params.
        return if (searchParamsRepository.useMetropolySearchParams) {
            proposals
        } else {
            proposals.filter { proposal ->
                searchParamsRepository.get().containsSegmentsAirports(proposal.segmentsAirports)
            }
        }
    }

    private fun excludeNonAdvertisingAirlines(
        proposals: Sequence<Proposal>,
        params: BrandTicketParams
    ): Sequence<Proposal> {
        // A null airlineIata accepts any validating carrier.
        return if (params.airlineIata != null) {
            proposals.filter { proposal ->
                proposal.validatingCarrier == params.airlineIata
            }
        } else {
            proposals
        }
    }

    private fun excludeNonAdvertisingGates(
        proposals: Sequence<Proposal>,
        params: BrandTicketParams
    ): Sequence<Proposal> {
        // Proposals without the gate are dropped, and the rest become a new Proposal holding only
        // that gate's offers, so gates g1 and g2 with gateId g2 keep only g2.
        return proposals.mapNotNull { proposal: Proposal ->
            val pureOffers = proposal.pureOffers
            if (pureOffers.containsKey(params.gateId)) {
                Proposal(proposal).also {
                    it.replaceOffers(LinkedHashMap(pureOffers.filterKeys { it == params.gateId }))
                }
            } else {
                null
            }
        }
    }

    private fun SearchParams.containsSegmentsAirports(
        segmentsAirports: List<List<String>>
    ): Boolean {
        // Search segments are paired with airport pairs by index, and an empty segment list
        // matches any proposal.
        return segments.withIndex().all { (index, segment) ->
            val (originAirport: String, destinationAirport: String) = segmentsAirports[index]

            return@all segment.containsOriginAirport(originAirport) && segment.containsDestinationAirport(destinationAirport)
        }
    }

    private fun Segment.containsOriginAirport(
        originAirport: String
    ): Boolean {
        // A city origin matches any airport, an airport origin needs the exact code, and any other
        // type never matches.
        return originTypeString == "city" ||
            originTypeString == "airport" && origin == originAirport
    }

    private fun Segment.containsDestinationAirport(
        destinationAirport: String
    ): Boolean {
        return destinationTypeString == "city" ||
            destinationTypeString == "airport" && destination == destinationAirport
    }

    private fun List<Proposal>.removeTermsWithGateId(gateId: String) {
        forEach { proposal ->
            if (proposal.pureOffers.containsKey(gateId)) {
                proposal.replaceOffers(LinkedHashMap(proposal.pureOffers.filterNot { it.key == gateId }))
            }
        }
    }

    private fun Proposal.replaceOffers(newOffers: LinkedHashMap<String, LinkedHashMap<String, Offer>>) {
        // Both fields get the same map instance.
        pureOffers = newOffers
        offers = newOffers
    }

    private fun trackPixelImpression(advertisement: TypedAdvertisement<BrandTicketParams>) {
        // Skips params already recorded and ads without a pixel URL.
        val params: BrandTicketParams = advertisement.params.takeUnless(pixelTrackedParams::contains) ?: return
        val url = params.pixelUrl ?: return

        Completable
            .fromCallable {
                // This is a blocking call on the io scheduler, and the response is closed at once.
                okHttpClient.newCall(
                    Request.Builder()
                        .url(url)
                        .build()
                ).execute().close()
            }
            .doOnComplete {
                // Params are recorded only on completion, so a thrown error such as a network
                // failure lets the next impression retry; any HTTP response, whatever its status,
                // counts as done.
                pixelTrackedParams += advertisement.params
            }
            .subscribeOn(rxSchedulers.io())
            .subscribeBy(onError = { error -> Timber.e(error, "Failed to track pixel impression for %s", advertisement) })
            .addTo(disposable)
    }
}
