/*
 * Builds one fully populated partner, passes it through GatesInfoMapper both as a one-item
 * response and on its own, and checks each field of the resulting gate. The single test covers the
 * id type change, aliases taken from the matching string, filtering of order-number fields,
 * contact order driven by the partner's priority list, and the instruction text. It then reuses
 * the same partner with two changed fields to check the empty-alias and null-field cases.
 */
package cyvatix.profile.findticket

import cyvatix.profile.findticket.data.mapper.GatesInfoMapper
import cyvatix.profile.findticket.data.service.model.Contacts
import cyvatix.profile.findticket.data.service.model.Link
import cyvatix.profile.findticket.data.service.model.Partner
import cyvatix.profile.findticket.data.service.model.PartnersInfoResponse
import cyvatix.profile.findticket.data.service.model.Phone
import cyvatix.profile.findticket.data.service.model.Social
import cyvatix.profile.findticket.data.service.model.SocialCode
import cyvatix.profile.findticket.domain.model.Contact
import cyvatix.profile.findticket.domain.model.OrderNumberField
import cyvatix.profile.findticket.domain.model.SocialNetworkCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A partners-info answer becomes the sellers the guide offers, each with its contacts in the partner's order. */
class GatesInfoMapperTest {

    @Test
    fun `a partner becomes a gate with its contacts website first then in priority order`() {
        // The priority list mixes a capitalised key ("Phones") with a key that has no matching
        // contact ("fax"). The chat link is set but is not named in the priority list. The
        // expected contacts below show how each of these cases is handled.
        val partner = Partner(
            id = 12,
            name = "Tickets Co",
            matchingString = "ticketsco",
            orderNumberFields = listOf("pnr", "booking_ref"),
            isAccountRequired = true,
            contacts = Contacts(
                website = "https://tickets.example",
                priority = listOf("socials", "Phones", "fax", "email"),
                email = "help@tickets.example",
                chat = Link("https://tickets.example/chat"),
                phones = listOf(Phone("+100", isSocialNumber = true, socials = listOf(SocialCode.WHATSAPP))),
                socials = listOf(Social(SocialCode.TELEGRAM, "https://t.example/tickets"))
            ),
            instruction = listOf(cyvatix.profile.findticket.data.service.model.Instruction("Open your account", listOf("Orders")))
        )

        // single() also asserts that the one partner yields exactly one gate.
        val gate = GatesInfoMapper.GateInfoItems(PartnersInfoResponse(listOf(partner))).single()

        // The partner's Int id 12 comes out as the Long 12L.
        assertEquals(12L, gate.id)
        // A matching string that differs from the name becomes the only alias.
        assertEquals(listOf("ticketsco"), gate.aliases)
        // Of "pnr" and "booking_ref", only "pnr" maps to a known field. The unknown one is dropped
        // instead of making the mapping fail.
        assertEquals(listOf(OrderNumberField.PNR), gate.orderNumberFields)
        // Expected order: the website first, then socials, phone and email as the priority list
        // gives them. "fax" adds nothing, "Phones" still selects the phone despite its capital
        // letter, and the chat, which the priority list does not name, is absent.
        assertEquals(
            listOf(
                Contact.Website("https://tickets.example"),
                Contact.Socials(listOf(Contact.Social(SocialNetworkCode.TELEGRAM, "https://t.example/tickets"))),
                Contact.Phone("+100", true, null, listOf(SocialNetworkCode.WHATSAPP)),
                Contact.Email("help@tickets.example")
            ),
            gate.contacts
        )
        // The !! asserts that instructionTexts is non-null. Only the first instruction's text is
        // checked, not its step list.
        assertEquals("Open your account", gate.instructionTexts!!.single().text)
        // an alias equal to the name is no alias; no known order field gives null
        val plain = GatesInfoMapper.GateInfoItem(partner.copy(matchingString = "Tickets Co", orderNumberFields = listOf("x")))
        assertEquals(emptyList<String>(), plain.aliases)
        // The result is null, not an empty list, so a missing field list must be told apart from
        // an empty one.
        assertNull(plain.orderNumberFields)
    }
}
