/*
 * Checks the mapping from ProfileSupportModel to contact rows, where the recommended flag marks
 * the contact whose name matches the last used contact method.
 */
package cyvatix.profile.home

import cyvatix.profile.home.support.ContactModel
import cyvatix.profile.home.support.mapper.toContactModels
import cyvatix.profile.old.support.ProfileSupportModel
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.cyvatix.repositories.supportcontacts.model.SupportContact

class SupportContactModelTest {

    /**
     * One contact has a link and one has none, so both url forms are covered.
     */
    private val contacts = listOf(SupportContact.VK("https://vk.example/support"), SupportContact.EMAIL)

    @Test
    fun `the last used contact is recommended, none when nothing was used`() {
        // With "vk" last used, only the vk row is recommended. The email row keeps a null url.
        assertEquals(
            listOf(
                ContactModel("vk", ContactModel.Type.VK, "https://vk.example/support", recommended = true),
                ContactModel("email", ContactModel.Type.EMAIL, null, recommended = false)
            ),
            ProfileSupportModel(contacts, recentUsedContactMethod = "vk").toContactModels()
        )
        // An empty last-used method recommends no contact.
        assertEquals(listOf(false, false), ProfileSupportModel(contacts, "").toContactModels().map { it.recommended })
    }
}
