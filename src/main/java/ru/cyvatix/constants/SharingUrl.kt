package ru.cyvatix.constants

/** The site's links that the app shares. */
object SharingUrl {

    /**
     * One ticket of a search on the site: {search} is the search in the site's short form, {ticket}
     * the ticket's signature and {search_id} the search's id (see SecureUrlGenerator).
     */
    fun ticketUrlTemplate(): String = "https://www.flights-app.example/search/{search}?t={ticket}&search_id={search_id}"
}
