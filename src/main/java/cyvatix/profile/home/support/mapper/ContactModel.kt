/*
 * Converts a ProfileSupportModel's support contacts into ContactModel items. Each SupportContact
 * subtype maps to its matching Type, and a URL is carried only for contacts that are Linkable.
 */
package cyvatix.profile.home.support.mapper

import cyvatix.profile.home.support.ContactModel
import cyvatix.profile.old.support.ProfileSupportModel
import ru.cyvatix.repositories.supportcontacts.model.SupportContact

/**
 * A when with no else branch compiles only if these branches cover every subtype, so adding a
 * SupportContact subtype requires a branch here.
 */
fun getType(contact: SupportContact): ContactModel.Type {
    return when (contact) {
        is SupportContact.VK -> ContactModel.Type.VK
        is SupportContact.FACEBOOK -> ContactModel.Type.FACEBOOK
        is SupportContact.EMAIL -> ContactModel.Type.EMAIL
    }
}

fun ProfileSupportModel.toContactModels(): List<ContactModel> {
    // The most recently used contact is marked recommended. If recentUsedContactMethod is
    // empty, none is.
    return supportContacts.map {
        ContactModel(
            code = it.code,
            type = getType(it),
            url = (it as? SupportContact.Linkable)?.url,
            recommended = recentUsedContactMethod.isNotEmpty() && it.code == recentUsedContactMethod,
        )
    }
}
