package ru.cyvatix.repositories.supportcontacts

import io.reactivex.Observable
import javax.inject.Inject
import ru.cyvatix.repositories.supportcontacts.model.SupportContact
import ru.cyvatix.source.DeviceDataProvider

/**
 * The ways to reach support: e-mail always, then the social networks support answers in. Those are
 * web pages, so they are offered only while the device is online; an e-mail can wait in the mail app.
 */
class SupportContactsInteractor @Inject constructor(
    private val supportRepository: SupportSocialNetworksRepository,
    private val deviceDataProvider: DeviceDataProvider
) {

    fun getSupportSocialContacts(): Observable<List<SupportContact>> =
        supportRepository.getSupportSocialNetworks()
            .map { networks ->
                listOf<SupportContact>(SupportContact.EMAIL) + if (deviceDataProvider.isInternetAvailable) networks else emptyList()
            }
            .toObservable()
}
