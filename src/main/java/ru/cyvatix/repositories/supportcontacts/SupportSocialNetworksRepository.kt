package ru.cyvatix.repositories.supportcontacts

import android.content.res.Resources
import io.reactivex.Single
import ru.cyvatix.base.R
import ru.cyvatix.repositories.supportcontacts.model.SupportContact

/**
 * The social networks the support team answers in, with their pages from the app's settings
 * (support_vk_url, support_facebook_url). A network whose page is left empty is not offered.
 */
class SupportSocialNetworksRepository(private val resources: Resources) {

    fun getSupportSocialNetworks(): Single<List<SupportContact>> = Single.fromCallable {
        listOfNotNull(
            resources.getString(R.string.support_vk_url).takeIf { it.isNotEmpty() }?.let { SupportContact.VK(it) },
            resources.getString(R.string.support_facebook_url).takeIf { it.isNotEmpty() }?.let { SupportContact.FACEBOOK(it) }
        )
    }
}
