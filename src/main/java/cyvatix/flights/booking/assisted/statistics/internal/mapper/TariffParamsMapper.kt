/*
 * Flattens a booking tariff into TariffParams for statistics. TariffParams copies the scalar
 * fields and delegates the features to TariffFeaturesDto. That function turns six fixed feature
 * flags into key/status entries through TariffFeatureValueDto and encodes the baggage and handbag
 * allowances as short strings with asString.
 */
package cyvatix.flights.booking.assisted.statistics.internal.mapper

import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitData
import cyvatix.flights.booking.assisted.domain.model.BaggageDimensions
import cyvatix.flights.booking.assisted.statistics.internal.model.TariffParams

internal object TariffParamsMapper {

    fun TariffParams(tariff: AssistedBookingInitData.Tariff): TariffParams {
        return TariffParams(
            id = tariff.id,
            name = tariff.name,
            link = tariff.link,
            tariffCode = tariff.tariffCode,
            features = TariffFeaturesDto(tariff.features)
        )
    }

    /**
     * The values list always holds exactly these six entries in this order, and the keys are
     * emitted verbatim, whatever each status is.
     */
    fun TariffFeaturesDto(features: AssistedBookingInitData.TariffFeatures): TariffParams.TariffFeatures {
        return TariffParams.TariffFeatures(
            values = listOf(
                TariffFeatureValueDto(key = "changing", status = features.changing),
                TariffFeatureValueDto(key = "can_choose_seats", status = features.chooseSeats),
                TariffFeatureValueDto(
                    key = "discont_for_childrens_with_parents",
                    status = features.discountForChildrenWithParents
                ),
                TariffFeatureValueDto(key = "miles", status = features.miles),
                TariffFeatureValueDto(key = "refund", status = features.refund),
                TariffFeatureValueDto(key = "upgrade", status = features.upgrade),
            ),
            other = features.other,
            baggage = features.baggage.asString(),
            handbags = features.handbags.asString(),
        )
    }

    /**
     * Allowed splits in two: with a value it becomes VALUE and carries that value, as in
     * Allowed("2") giving VALUE with value "2"; without one it becomes ALLOWED. Every other status
     * gives a null value.
     */
    fun TariffFeatureValueDto(key: String, status: AssistedBookingInitData.TariffFeatureStatus): TariffParams.TariffFeatureValue {
        return TariffParams.TariffFeatureValue(
            key = key,
            status = when (status) {
                is AssistedBookingInitData.TariffFeatureStatus.Allowed -> if (status.value != null) TariffParams.TariffFeatureStatus.VALUE else TariffParams.TariffFeatureStatus.ALLOWED
                AssistedBookingInitData.TariffFeatureStatus.NotAllowed -> TariffParams.TariffFeatureStatus.NOT_ALLOWED
                AssistedBookingInitData.TariffFeatureStatus.Free -> TariffParams.TariffFeatureStatus.FREE
                AssistedBookingInitData.TariffFeatureStatus.Paid -> TariffParams.TariffFeatureStatus.PAID
                AssistedBookingInitData.TariffFeatureStatus.Restrict -> TariffParams.TariffFeatureStatus.RESTRICT
                AssistedBookingInitData.TariffFeatureStatus.Unknown -> TariffParams.TariffFeatureStatus.UNKNOWN
            },
            value = (status as? AssistedBookingInitData.TariffFeatureStatus.Allowed)?.value,
        )
    }

    // Encodes the allowance as "<pieces>PC<weight>x<dimensions>"
    fun AssistedBookingInitData.TariffBaggageStatus.asString(): String {
        // Worked example: 1 piece, weight 23.5 and dimensions 55, 40, 20 give "1PC23x55x40x20",
        // because the weight is truncated by toInt. With no weight, the dimensions still follow an
        // "x", as in "1PCx158".
        return when (this) {
            is AssistedBookingInitData.TariffBaggageStatus.Allowed -> {
                buildString {
                    append("${allowance.pieces}PC")
                    allowance.weight?.let { append(it.toInt()) }
                    allowance.dimensions?.let { baggageDimensions ->
                        append("x")
                        // TotalDimensions is appended as a single number, while MultipleDimensions
                        // joins each measure with "x".
                        when (baggageDimensions) {
                            is BaggageDimensions.TotalDimensions -> append(baggageDimensions.totalDimensions)
                            is BaggageDimensions.MultipleDimensions -> append(
                                baggageDimensions.multipleDimensions.toList().joinToString("x")
                            )
                        }
                    }
                }
            }
            // NotAllowed is encoded as zero pieces, while Unknown gives an empty string, so the
            // two stay distinct.
            AssistedBookingInitData.TariffBaggageStatus.NotAllowed -> "0PC"
            AssistedBookingInitData.TariffBaggageStatus.Unknown -> ""
        }
    }
}
