/*
 * Turns a ticket's Badge into the string statistics report it as. The when has no else branch, so
 * it must name every Badge subtype: a new client badge kind fails to compile until it gets its
 * string here.
 */
package ru.cyvatix.statistics

import cyvatix.flights.search.engine.model.Badge

object StatsConverters {

    /** A ticket's badge as reported: client badges by kind, custom ones by text, server ones by type. */
    object BadgeConverter {

        fun convert(badge: Badge): String? = when (badge) {
            Badge.Client.Advert -> "advert"
            Badge.Client.Selected -> "selected"
            Badge.Client.Favorite -> "favorite"
            Badge.Client.CheapestWithBaggage -> "cheapest_with_baggage"
            Badge.Client.Cheapest -> "cheapest"
            Badge.Client.ComfortableStopBags -> "comfortable_stop_with_baggage"
            Badge.Client.ComfortableStop -> "comfortable_stop"
            Badge.Client.DirectWithBags -> "direct_with_baggage"
            is Badge.Client.Direct -> "direct"
            Badge.Client.Fastest -> "fastest"
            Badge.Client.Convenient -> "convenient"
            Badge.Client.MorningEveningWay -> "morning_evening"
            Badge.Client.Popular -> "popular"
            is Badge.Client.SightseeingLayover -> "sightseeing_layover"
            Badge.Client.PopularDirect -> "popular_direct"
            is Badge.Client.Custom -> badge.text
            is Badge.Server -> badge.type.origin
        }
    }
}
