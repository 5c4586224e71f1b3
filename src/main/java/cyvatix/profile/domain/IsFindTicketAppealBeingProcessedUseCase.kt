package cyvatix.profile.domain

import cyvatix.profile.common.domain.FindTicketContactSupportHistoryRepository
import io.reactivex.Single
import javax.inject.Inject
import ru.cyvatix.repositories.date.LocalDateRepository
import ru.cyvatix.repositories.profile.ProfileStorage

/**
 * Whether the user's last appeal from the find-ticket guide is still being processed: it was sent
 * at most [PROCESSING_DAYS] days ago (the guide's own window, as for its last instruction). No
 * appeal, or a failed look-up, is not one.
 */
class IsFindTicketAppealBeingProcessedUseCase @Inject constructor(
    private val profileStorage: ProfileStorage,
    private val contactSupportHistoryRepository: FindTicketContactSupportHistoryRepository,
    private val localDateRepository: LocalDateRepository
) {

    operator fun invoke(): Single<Boolean> =
        Single.fromCallable { profileStorage.profile.userId }
            .flatMapMaybe { userId -> contactSupportHistoryRepository.getLast(userId) }
            .map { appeal -> !localDateRepository.getCurrentTime().isAfter(appeal.timestamp.plusDays(PROCESSING_DAYS)) }
            .defaultIfEmpty(false)
            .toSingle()
            .onErrorReturnItem(false)

    private companion object {
        const val PROCESSING_DAYS = 7L
    }
}
