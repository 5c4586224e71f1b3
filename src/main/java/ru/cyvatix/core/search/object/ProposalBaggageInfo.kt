package ru.cyvatix.core.search.`object`

/** An offer's baggage allowance per segment of its ticket, in segment order. */
data class ProposalBaggageInfo(val proposalSegmentBaggageInfoList: List<SegmentBaggageInfo>) {

    /** One segment's allowance per flight, in flight order; null where the offer gives none. */
    data class SegmentBaggageInfo(val flightsBaggageInfo: List<BaggageInfo?>)
}
