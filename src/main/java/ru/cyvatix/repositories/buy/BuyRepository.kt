/*
 * Builds a purchase-data request from a stored BuyInfo, sends it through BuyApi and returns the
 * response as a Single. A caller first stores the info with setBuyInfo, then calls requestBuyData,
 * which picks one of three request methods from the info's flags. All three send the same search
 * and proposal signs, take the marker from extractMarker and take the gate flag from isGateUnique,
 * which asks the database whether this is the gate's first use today. Only the brand ticket path
 * adds UTM params to the response.
 */
package ru.cyvatix.repositories.buy

import cyvatix.common.util.urlEncode
import cyvatix.flights.booking.api.BuyApi
import cyvatix.flights.booking.api.model.BuyData
import cyvatix.flights.booking.model.BuyInfo
import io.reactivex.Single
import ru.cyvatix.ads.brandticket.BrandTicketUtmParamsProvider
import ru.cyvatix.db.CyvatixDbManager
import ru.cyvatix.source.DeviceDataProvider

class BuyRepository(
    private val api: BuyApi,
    private val brandTicketUtmParamsProvider: BrandTicketUtmParamsProvider,
    private val dbManager: CyvatixDbManager,
    private val deviceDataProvider: DeviceDataProvider
) {
    /**
     * Holds the info from setBuyInfo until requestBuyData reads it, and is null until first set.
     */
    private var buyInfo: BuyInfo? = null

    fun getBuyInfo(): BuyInfo? = buyInfo

    fun setBuyInfo(buyInfo: BuyInfo) {
        this.buyInfo = buyInfo
    }

    fun requestBuyData(): Single<BuyData> {
        // The var is copied into a local so that the null check smart-casts and a setBuyInfo call
        // partway through cannot swap the value used below.
        val buyInfo = buyInfo
        if (buyInfo != null) {
            return when {
                // Brand ticket is checked first, so it wins over assisted when both flags are set.
                buyInfo.isBrandTicket -> requestBrandTicketBuyData(buyInfo)
                buyInfo.isAssisted -> requestWebAssistedBuyData(buyInfo)
                else -> requestBuyData(buyInfo)
            }
        } else {
            // The failure is returned as an error Single rather than thrown, so it reaches the
            // subscriber's onError.
            return Single.error(IllegalStateException("BuyInfo is null"))
        }
    }

    fun requestBrandTicketBuyData(buyInfo: BuyInfo): Single<BuyData> {
        val url = buyInfo.url
        val host = buyInfo.host.urlEncode()
        val marker = extractMarker(buyInfo)
        return api.advertTicketBuyData(
            searchSign = buyInfo.searchId,
            proposalSign = url,
            marker = marker,
            host = host,
            gateIsUnique = isGateUnique(buyInfo)
        ).map {
            brandTicketUtmParamsProvider.getUtmParams().let { utmParams ->
                it.addParams(utmParams)
                // The response object itself is emitted after addParams is called on it.
                it
            }
        }
    }

    fun requestWebAssistedBuyData(buyInfo: BuyInfo): Single<BuyData> {
        // An empty string is sent as null.
        val flightData = buyInfo.assistedString.takeIf { it.isNotEmpty() }
        val gate = buyInfo.gateKey
        val search = buyInfo.gateLabel
        val marker = extractMarker(buyInfo)
        val proposalSign = buyInfo.url
        return api.webAssistedBookingData(
            searchSign = buyInfo.searchId,
            proposalSign = proposalSign,
            marker = marker,
            gateIsUnique = isGateUnique(buyInfo),
            gate = gate,
            flightData = flightData,
            search = search
        )
    }

    fun requestBuyData(buyInfo: BuyInfo): Single<BuyData> {
        val proposalSign = buyInfo.url
        val host = buyInfo.host.urlEncode()
        val marker = extractMarker(buyInfo)
        return api.buyData(
            searchSign = buyInfo.searchId,
            proposalSign = proposalSign,
            marker = marker,
            host = host,
            gateIsUnique = isGateUnique(buyInfo),
            pricesWithFee = buyInfo.assistedFallback
        )
    }

    /**
     * Gives 1 on the gate's first use today and 0 otherwise, because the API takes the flag as an
     * Int.
     */
    fun isGateUnique(buyInfo: BuyInfo): Int {
        return if (dbManager.gatesUsageModel.isGateUsedFirstTimeToday(buyInfo.gateKey)) {
            1
        } else {
            0
        }
    }

    fun extractMarker(buyInfo: BuyInfo): String {
        return deviceDataProvider.getUrlEncodedMarkerWithSourceAndSubSource(buyInfo.source, emptyList())
    }
}
