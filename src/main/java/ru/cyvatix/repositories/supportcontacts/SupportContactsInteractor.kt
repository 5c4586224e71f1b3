package ru.cyvatix.repositories.supportcontacts

import io.reactivex.Observable
import javax.inject.Inject
import ru.cyvatix.repositories.supportcontacts.model.SupportContact

/** The ways to reach support: e-mail always, then the social networks support answers in. */
class SupportContactsInteractor @Inject constructor(
    private val supportRepository: SupportSocialNetworksRepository
) {

    fun getSupportSocialContacts(): Observable<List<SupportContact>> =
        supportRepository.getSupportSocialNetworks()
            .map { networks -> listOf<SupportContact>(SupportContact.EMAIL) + networks }
            .toObservable()
}
