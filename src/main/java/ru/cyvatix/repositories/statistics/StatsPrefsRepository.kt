package ru.cyvatix.repositories.statistics

import android.content.SharedPreferences

/** What the statistics keep between launches: the searches count and the places the search form saved. */
class StatsPrefsRepository(private val preferences: SharedPreferences) {

    private val searchesCount: Int
        get() = preferences.getInt(KEY_SEARCHES_COUNT, 0)

    /** The country the user chose, if any. */
    val savedSelectedCountry: String?
        get() = preferences.getString(KEY_SELECTED_COUNTRY, null)

    /** The searched origin city without airports of its own, if the last search had one. */
    val savedOriginNoAirportsCity: String?
        get() = preferences.getString(KEY_ORIGIN_NO_AIRPORTS_CITY, null)

    val savedDestinationNoAirportsCity: String?
        get() = preferences.getString(KEY_DESTINATION_NO_AIRPORTS_CITY, null)

    fun incrementSearchesCount() {
        preferences.edit().putInt(KEY_SEARCHES_COUNT, searchesCount + 1).apply()
    }

    /** How many times ticket screens were shown. */
    val ticketShowsCount: Int
        get() = preferences.getInt(KEY_TICKET_SHOWS_COUNT, 0)

    fun incrementTicketShowsCount() {
        preferences.edit().putInt(KEY_TICKET_SHOWS_COUNT, ticketShowsCount + 1).apply()
    }

    companion object {
        const val KEY_SEARCHES_COUNT = "stats_searches_count"
        const val KEY_TICKET_SHOWS_COUNT = "stats_ticket_shows_count"
        const val KEY_SELECTED_COUNTRY = "stats_selected_country"
        const val KEY_ORIGIN_NO_AIRPORTS_CITY = "stats_origin_no_airports_city"
        const val KEY_DESTINATION_NO_AIRPORTS_CITY = "stats_destination_no_airports_city"
    }
}
