package com.calbelor.analytics

class Constants {

    /**
     * Sealed, so each new subtype needs a string in toStatisticsValue.
     */
    sealed class ContentError {
        object Days30 : ContentError()
        object NoResults : ContentError()
        object ToughFilters : ContentError()
        data class NoCitiesOrHotels(val query: String) : ContentError()
    }

    /** Which ends of the available reviews-count range the user moved. */
    enum class TotalReviews { NONE, BELOW, ABOVE, BOTH }

    /** The reviews-language filter: more or fewer reviews in the user's language, or no choice. */
    enum class LocaleReviews { MORE, LESS, FALSE }

    /** Where a hotel of the search results was shown: the results list or the results map. */
    enum class HotelImpressionSource {
        LIST,
        MAP,
    }

    /** How the hotel's cheapest offer stands out: its discount, a private or mobile price, or no rooms left. */
    enum class HighlightType { DISCOUNT, PRIVATE, MOBILE, SOLD_OUT, NONE }

    /** What the best offer's upsale chip offers: free cancellation or a better meal, or none shown. */
    enum class UpsaleType { CANCELLATION, FOOD, NONE }
}
