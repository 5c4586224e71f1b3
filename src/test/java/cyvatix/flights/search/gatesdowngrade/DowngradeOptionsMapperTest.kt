/*
 * Checks DowngradeOptionsMapper turning a string map holding gatesId and
 * isSortTicketsConsideringDowngrade into DowngradeOptions, or into null when either value is
 * missing or does not parse.
 */
package cyvatix.flights.search.gatesdowngrade

import cyvatix.flights.search.gatesdowngrade.v2.mapper.DowngradeOptionsMapper
import cyvatix.flights.search.gatesdowngrade.v2.model.DowngradeOptions
import cyvatix.search.shared.modelids.GateId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DowngradeOptionsMapperTest {

    private val mapper = DowngradeOptionsMapper()

    @Test
    fun `the attachment gives the downgraded gates and whether sorting considers them`() {
        // A bracketed number list becomes GateIds in order, and an upper-case "TRUE" is accepted
        // as true.
        assertEquals(
            DowngradeOptions(listOf(GateId("12"), GateId("34")), applyInResult = true),
            mapper.map(mapOf("gatesId" to "[12,34]", "isSortTicketsConsideringDowngrade" to "TRUE"))
        )
    }

    @Test
    fun `a missing or malformed value gives no options`() {
        // Any single bad field voids the whole result: an unclosed list, a flag that is neither
        // true nor false, or no gatesId at all.
        assertNull(mapper.map(mapOf("gatesId" to "[12,", "isSortTicketsConsideringDowngrade" to "false")))
        assertNull(mapper.map(mapOf("gatesId" to "[12]", "isSortTicketsConsideringDowngrade" to "yes")))
        assertNull(mapper.map(mapOf("isSortTicketsConsideringDowngrade" to "false")))
    }
}
