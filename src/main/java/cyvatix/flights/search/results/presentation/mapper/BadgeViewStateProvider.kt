/*
 * Turns search-engine badges into badge view states for ticket cards. get dispatches on whether a
 * badge is client or server, the client branch picks a palette colour and a string for each known
 * kind, and the create helpers build the view state. All builders share one rule: settling selects
 * the SETTLING text colour and is copied into the state, and otherwise NORMAL is used. Server
 * badges, unmatched client badges and custom badges with an unparsable colour all produce null, so
 * callers must treat a missing badge as showing nothing.
 */
package cyvatix.flights.search.results.presentation.mapper

import android.graphics.Color
import androidx.annotation.StringRes
import cyvatix.flights.search.engine.model.Badge
import cyvatix.flights.search.results.R
import cyvatix.flights.search.results.ticket.model.TicketViewState
import cyvatix.flights.search.results.ticket.model.badge.BadgeCustomColor
import cyvatix.flights.search.results.ticket.model.badge.BadgePaletteColor
import cyvatix.flights.search.results.ticket.model.badge.BadgeTextColor
import com.ixdelia.utils.resources.StringProvider
import timber.log.Timber

class BadgeViewStateProvider(
    val stringProvider: StringProvider
) {

    /**
     * Returns null when the chosen branch has nothing to show. The when covers Client and Server
     * with no else branch.
     */
    fun get(badge: Badge, isSettling: Boolean): TicketViewState.BadgeViewState? {
        return when (badge) {
            is Badge.Client -> getForClientBadge(badge, isSettling)
            is Badge.Server -> getForServerBadge(badge, isSettling)
        }
    }

    /**
     * Kinds that carry data (city and hours, the single flag, colour and text) go to their own
     * builders. Fixed kinds map to a palette colour plus a string resource, and any other client
     * kind falls through to null.
     */
    fun getForClientBadge(client: Badge.Client, isSettling: Boolean): TicketViewState.BadgeViewState? {
        return when (client) {
            is Badge.Client.SightseeingLayover -> createSightseeingLayoverBadgeModel(client.cityName, client.hours, isSettling)
            is Badge.Client.Direct -> createDirectBadgeModel(client.isSingle, isSettling)

            is Badge.Client.Custom -> createCustomBadge(client.color, client.text, isSettling)

            Badge.Client.Cheapest -> createSimpleBadge(BadgePaletteColor.GREEN, R.string.badge_cheapest, isSettling)
            Badge.Client.CheapestWithBaggage -> createSimpleBadge(BadgePaletteColor.GREEN, R.string.badge_cheapest_with_bags, isSettling)
            Badge.Client.Fastest -> createSimpleBadge(BadgePaletteColor.PURPLE, R.string.badge_fastest, isSettling)
            Badge.Client.DirectWithBags -> createSimpleBadge(BadgePaletteColor.PURPLE, R.string.badge_direct_with_bags, isSettling)

            Badge.Client.Popular -> createSimpleBadge(BadgePaletteColor.YELLOW, R.string.badge_popular, isSettling)
            Badge.Client.PopularDirect -> createSimpleBadge(BadgePaletteColor.YELLOW, R.string.badge_popular_direct, isSettling)

            Badge.Client.Convenient -> createSimpleBadge(BadgePaletteColor.BLUE, R.string.badge_convenient, isSettling)
            Badge.Client.MorningEveningWay -> createSimpleBadge(BadgePaletteColor.BLUE, R.string.badge_morning_evening_way, isSettling)
            Badge.Client.ComfortableStop -> createSimpleBadge(BadgePaletteColor.BLUE, R.string.badge_comfortable_stop, isSettling)
            Badge.Client.ComfortableStopBags -> createSimpleBadge(BadgePaletteColor.BLUE, R.string.badge_comfortable_stop_bags, isSettling)

            Badge.Client.Favorite -> createSimpleBadge(BadgePaletteColor.BLUE, R.string.badge_favorite, isSettling)
            Badge.Client.Selected -> createSimpleBadge(BadgePaletteColor.BLUE, R.string.badge_selected, isSettling)
            // Advert ignores isSettling, so it always gets the NORMAL text colour and isSettling
            // false.
            Badge.Client.Advert -> createSimpleBadge(BadgePaletteColor.GRAY, R.string.badge_advert, false)
            else -> null
        }
    }

    /**
     * Every server badge is dropped, so get returns null for it whatever isSettling is.
     */
    fun getForServerBadge(server: Badge.Server, isSettling: Boolean): TicketViewState.BadgeViewState? =
        null // NOTE: nothing to map for now

    /**
     * The text is used as given rather than resolved from string resources.
     */
    fun createCustomBadge(colorHex: String, text: String, isSettling: Boolean): TicketViewState.BadgeViewState? {
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB", so "#FF0000" yields
        // opaque red 0xFFFF0000. An unknown form throws, and the method returns null instead of a
        // badge with a wrong tint.
        val color: Int = try {
            Color.parseColor(colorHex)
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "Unsupported color-hex $colorHex string from server")
            return null
        }

        return TicketViewState.BadgeViewState(
            tint = BadgeCustomColor(color),
            text = text,
            textColor = if (isSettling) BadgeTextColor.SETTLING else BadgeTextColor.NORMAL,
            isSettling = isSettling
        )
    }

    fun createSimpleBadge(color: BadgePaletteColor, @StringRes textRes: Int, isSettling: Boolean): TicketViewState.BadgeViewState =
        TicketViewState.BadgeViewState(
            tint = color,
            text = stringProvider.getString(textRes),
            textColor = if (isSettling) BadgeTextColor.SETTLING else BadgeTextColor.NORMAL,
            isSettling = isSettling
        )

    fun createSightseeingLayoverBadgeModel(
        cityName: String,
        hours: Int,
        isSettling: Boolean
    ): TicketViewState.BadgeViewState {
        // hours is passed twice: as the plural quantity, which picks the form, and as a format
        // argument after cityName. The resource must therefore take the city first and the number
        // second.
        val badge = stringProvider.getQuantityString(R.plurals.badge_sightseeing, hours, cityName, hours)
        return TicketViewState.BadgeViewState(
            tint = BadgePaletteColor.PINK,
            text = badge,
            textColor = if (isSettling) BadgeTextColor.SETTLING else BadgeTextColor.NORMAL,
            isSettling = isSettling
        )
    }

    fun createDirectBadgeModel(
        isSingle: Boolean,
        isSettling: Boolean
    ): TicketViewState.BadgeViewState {
        // isSingle selects the single-direct wording, and otherwise the cheapest-direct wording is
        // used; the tint is purple either way.
        val textRes = if (isSingle) R.string.badge_single_direct else R.string.badge_cheapest_direct
        return TicketViewState.BadgeViewState(
            tint = BadgePaletteColor.PURPLE,
            text = stringProvider.getString(textRes),
            textColor = if (isSettling) BadgeTextColor.SETTLING else BadgeTextColor.NORMAL,
            isSettling = isSettling
        )
    }
}
