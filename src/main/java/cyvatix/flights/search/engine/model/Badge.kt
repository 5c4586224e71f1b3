/*
 * Models the labels a flight result can carry and lets them be sorted by priority alone. Client
 * badges are fixed singletons or small data classes with hard-coded priorities, and Custom carries
 * its own. Server badges are mutable records whose priority comes from their own field. Sorting a
 * mixed list uses only those numbers, so client and server badges interleave.
 */
package cyvatix.flights.search.engine.model

import cyvatix.flights.search.engine.model.tool.ColorSet
import cyvatix.shared.contextstring.ContextString

sealed class Badge(open val priority: Int) : Comparable<Badge> {

    /**
     * Built-in priorities run 0 to 14 in declaration order; Custom takes any priority, so it can
     * tie with or sit between them.
     */
    sealed class Client constructor(priority: Int) : Badge(priority) {
        object Advert : Client(0)
        object Selected : Client(1)
        object Favorite : Client(2)
        object CheapestWithBaggage : Client(3)
        object Cheapest : Client(4)
        object ComfortableStopBags : Client(5)
        object ComfortableStop : Client(6)
        object DirectWithBags : Client(7)
        data class Direct(val isSingle: Boolean) : Client(8)
        object Fastest : Client(9)
        object Convenient : Client(10)
        object MorningEveningWay : Client(11)
        object Popular : Client(12)
        data class SightseeingLayover(val cityName: String, val hours: Int) : Client(13)
        object PopularDirect : Client(14)
        class Custom(
            priority: Int,
            val text: String,
            description: String,
            val color: String,
            val type: BadgeType,
        ) : Client(priority) {
            enum class BadgeType {
                DEFAULT, BAGGAGE
            }
        }
    }

    /**
     * Passes 0 to the base constructor, but overrides priority with its own var, so compareTo
     * reads the current field value, not 0.
     */
    data class Server constructor(
        var type: BadgeType,
        var scores: List<Double>?,
        var name: ContextString?,
        override var priority: Int,
        var position: Int,
        var limit: Int,
        var hideForBaggageFilter: Boolean,
        var showFilter: String?,
        var color: ColorSet?,
    ) : Badge(0) {
        /**
         * Combines all nine fields with the 31 multiplier, nulls counting as 0, matching the
         * fields compared in equals; the result follows their current values.
         */
        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + (scores?.hashCode() ?: 0)
            result = 31 * result + (name?.hashCode() ?: 0)
            result = 31 * result + priority.hashCode()
            result = 31 * result + position.hashCode()
            result = 31 * result + limit.hashCode()
            result = 31 * result + hideForBaggageFilter.hashCode()
            result = 31 * result + (showFilter?.hashCode() ?: 0)
            result = 31 * result + (color?.hashCode() ?: 0)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Server) return false

            return this.type == other.type &&
                this.scores == other.scores &&
                this.name == other.name &&
                this.priority == other.priority &&
                this.position == other.position &&
                this.limit == other.limit &&
                this.hideForBaggageFilter == other.hideForBaggageFilter &&
                this.showFilter == other.showFilter &&
                this.color == other.color
        }
    }

    /**
     * Ascending by priority, so sorted() puts Advert (0) before Fastest (9): 0.compareTo(9) is
     * negative; equal priorities compare as 0 whatever the badge kind.
     */
    override fun compareTo(other: Badge): Int {
        return priority.compareTo(other.priority)
    }
}
