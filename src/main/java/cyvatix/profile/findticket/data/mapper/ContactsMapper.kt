package cyvatix.profile.findticket.data.mapper

import cyvatix.profile.findticket.data.service.model.ContactType
import cyvatix.profile.findticket.data.service.model.Contacts
import cyvatix.profile.findticket.data.service.model.Phone
import cyvatix.profile.findticket.data.service.model.Social
import cyvatix.profile.findticket.data.service.model.SocialCode
import cyvatix.profile.findticket.domain.model.Contact
import cyvatix.profile.findticket.domain.model.SocialNetworkCode

object ContactsMapper {

    fun toDomainModel(contacts: Contacts): List<Contact> {
        val items = mutableListOf<Contact>()
        items.add(Contact.Website(contacts.website))
        // Priority entries are matched against ContactType names after upper-casing, so case does
        // not matter, and an unknown entry falls into the empty else branch. A repeated entry adds
        // its contact again: priority ["email", "EMAIL"] gives Website, Email, Email.
        for (item in contacts.priority) {
            when (ContactType.values().firstOrNull { it.name == item.toUpperCase() }) {
                ContactType.EMAIL -> contacts.email?.let { items.add(Contact.Email(it)) }
                ContactType.CHAT -> contacts.chat?.let { items.add(Contact.Chat(it.link, it.note)) }
                ContactType.FEEDBACK -> contacts.feedback?.let { items.add(Contact.Feedback(it.link, it.note)) }
                ContactType.PHONES -> {
                    // Each phone becomes its own item, in payload order, and a null phone list
                    // adds nothing.
                    for (phone: Phone in contacts.phones.orEmpty()) {
                        items.add(mapPhone(phone))
                    }
                }
                ContactType.SOCIALS -> contacts.socials?.let { items.add(mapSocials(it)) }
                else -> {}
            }
        }
        return items
    }

    fun mapPhone(phone: Phone): Contact.Phone {
        // Unmapped social codes are filtered out of the phone's list, but a null socials list
        // stays null rather than becoming empty.
        return Contact.Phone(
                phone.number,
                phone.isSocialNumber,
                phone.note,
                phone.socials?.mapNotNull { toSocialNetworkCode(it) }
        )
    }

    fun mapSocials(list: List<Social>): Contact.Socials {
        // A social whose code has no domain mapping is skipped by returning null from the lambda,
        // so a list with only unmapped codes still yields a Socials holding an empty list.
        return Contact.Socials(list.mapNotNull { Contact.Social(toSocialNetworkCode(it.code) ?: return@mapNotNull null, it.link) })
    }

    /**
     * Returns null for any code outside the seven listed, which callers read as "drop this entry".
     */
    fun toSocialNetworkCode(code: SocialCode): SocialNetworkCode? {
        return when (code) {
            SocialCode.VK -> SocialNetworkCode.VK
            SocialCode.FACEBOOK -> SocialNetworkCode.FACEBOOK
            SocialCode.TELEGRAM -> SocialNetworkCode.TELEGRAM
            SocialCode.OK -> SocialNetworkCode.OK
            SocialCode.VIBER -> SocialNetworkCode.VIBER
            SocialCode.INSTAGRAM -> SocialNetworkCode.INSTAGRAM
            SocialCode.WHATSAPP -> SocialNetworkCode.WHATSAPP
            else -> return null
        }
    }
}
