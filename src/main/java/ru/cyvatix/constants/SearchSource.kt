package ru.cyvatix.constants

/**
 * Where the user started a search from; [searchParamsSource] is the name that the search params
 * carry (and that the params storage keeps them under).
 */
sealed class SearchSource(val searchParamsSource: String) {
    object SearchForm : SearchSource("search_form")
    object PriceMap : SearchSource("price_map")
    class AnywhereAllPrices : SearchSource("anywhere_all_prices")
    object Promo : SearchSource("promo")
    object Multicity : SearchSource("multicity")
    object Vsepoka : SearchSource("vsepoka")
    object Weekend : SearchSource("weekend")
    object Events : SearchSource("events")
    object SettingsCurrency : SearchSource("settings_currency")
    object SettingsRegion : SearchSource("settings_region")
    object Eurotrip : SearchSource("eurotrip")
    object Subscriptions : SearchSource("subscriptions")
    object History : SearchSource("history")
    object Widget : SearchSource("widget")
    object PriceCalendar : SearchSource("price_calendar")
    object URL : SearchSource("url")
    object DirectFlightsCard : SearchSource("direct_flights_card")
    object CheaperRouteCard : SearchSource("cheaper_route_card")
    object NearestDatesCard : SearchSource("nearest_dates_card")
    object Shortcut : SearchSource("shortcut")
}
