package cyvatix.profile.findticket.data.service.model

/**
 * The kinds of contact that Contacts.priority names.
 */
enum class ContactType {
    EMAIL,
    CHAT,
    FEEDBACK,
    PHONES,
    SOCIALS
}
