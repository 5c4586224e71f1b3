package cyvatix.profile.old.support

import ru.cyvatix.repositories.supportcontacts.model.SupportContact

/** The support contacts with the code of the one the user reached support by last ("" if none). */
data class ProfileSupportModel(
    val supportContacts: List<SupportContact>,
    val recentUsedContactMethod: String
)
