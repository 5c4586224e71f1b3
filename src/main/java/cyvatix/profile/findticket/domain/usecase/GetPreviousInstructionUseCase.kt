/*
 * Decides whether the user's most recent final instruction should be offered again. It reads the
 * user id, loads the last stored instruction, pairs it with the user's latest support appeal, and
 * emits the instruction only if no appeal came after it and it is at most seven days old. Any
 * error along the way ends the stream empty instead of failing.
 */
package cyvatix.profile.findticket.domain.usecase

import cyvatix.profile.common.domain.ContactSupportModel
import cyvatix.profile.common.domain.FindTicketContactSupportHistoryRepository
import cyvatix.profile.findticket.domain.model.FinalInstructionItem
import cyvatix.profile.findticket.domain.repository.FinalInstructionRepository

import io.reactivex.Maybe
import io.reactivex.Single

import kotlin.Pair

import ru.cyvatix.repositories.date.LocalDateRepository
import ru.cyvatix.repositories.profile.ProfileStorage

/**
 * Use case for checking if there is a previous instruction
 */
class GetPreviousInstructionUseCase(
    private val profileStorage: ProfileStorage,
    private val instructionRepository: FinalInstructionRepository,
    private val localDateRepository: LocalDateRepository,
    private val contactSupportHistoryRepository: FindTicketContactSupportHistoryRepository,
) {

    operator fun invoke(): Maybe<FinalInstructionItem> {
        // fromCallable defers reading the profile until subscription, so a failure there becomes a
        // stream error that onErrorComplete turns into empty.
        return Single.fromCallable { profileStorage.profile.userId }
            .flatMapMaybe { userId ->
                instructionRepository.getLastInstruction(userId)
                    .flatMap { instruction -> getLastAppeal(userId, instruction) }
            }
            .flatMap { (instruction, lastAppeal) ->
                val currentTime = localDateRepository.getCurrentTime()
                val instructionTime = instruction.createdAt
                // coerceIn clamps the current time into [createdAt, createdAt + 7 days], and the
                // result equals the current time only when it already lies inside that range. For
                // example, created on day 1 and now day 9 clamps to day 8, which is unequal, so
                // the result is empty.
                when {
                    // ignore if user had sent a ticket request after he created the instruction
                    lastAppeal?.timestamp?.isAfter(instructionTime) == true -> Maybe.empty()
                    // show instruction if it was created at most 7 days ago
                    currentTime.coerceIn(instructionTime, instructionTime.plusDays(7)) ==
                            currentTime -> Maybe.just(instruction)

                    else -> Maybe.empty()
                }
            }
            .onErrorComplete()
    }

    /**
     * When the history lookup fails or returns nothing, the instruction is paired with null.
     * Missing history therefore never hides an instruction on its own.
     */
    private fun getLastAppeal(
        userId: String,
        instruction: FinalInstructionItem,
    ): Maybe<Pair<FinalInstructionItem, ContactSupportModel?>> {
        return contactSupportHistoryRepository
            .getLast(userId)
            .map<Pair<FinalInstructionItem, ContactSupportModel?>> { lastAppeal -> instruction to lastAppeal }
            .onErrorReturnItem(instruction to null)
            .defaultIfEmpty(instruction to null)
    }
}
