/*
 * Stores and reads final-instruction records through the DAO, converting between the domain item
 * and the database row. The row's partnerId holds the domain gateId. Reads turn list results into
 * a Maybe that completes empty when nothing matches, and every call runs on the IO scheduler.
 */
package cyvatix.profile.findticket.data.repository

import cyvatix.common.database.feature.profile.findticket.FinalInstruction
import cyvatix.common.database.feature.profile.findticket.FindTicketFinalInstructionDao
import cyvatix.profile.findticket.domain.model.FinalInstructionItem
import cyvatix.profile.findticket.domain.repository.FinalInstructionRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers

class FinalInstructionRepositoryImpl(private val finalInstructionDao: FindTicketFinalInstructionDao) :
    FinalInstructionRepository {

    override fun saveInstruction(instruction: FinalInstructionItem): Completable = finalInstructionDao
            .insert(toDaoModel(instruction))
            .subscribeOn(Schedulers.io())

    /**
     * Takes whichever row selectByUserId returns first, so "last" depends on the order of that
     * result; an empty list gives an empty Maybe.
     */
    override fun getLastInstruction(userId: String): Maybe<FinalInstructionItem> = finalInstructionDao
            .selectByUserId(userId)
            .flatMapMaybe { asMaybe(it.firstOrNull()) }
            .map(::toDomainModel)
            .subscribeOn(Schedulers.io())

    /**
     * Loads every row and filters in memory by session id. Only the first match is used and any
     * later rows with the same id are ignored.
     */
    override fun findInstruction(sessionId: String): Maybe<FinalInstructionItem> = finalInstructionDao
            .selectAll()
            .flatMapMaybe { asMaybe(it.firstOrNull { item -> item.sessionId == sessionId }) }
            .map(::toDomainModel)
            .subscribeOn(Schedulers.io())

    /**
     * A Maybe cannot carry null, so a missing row becomes an empty Maybe and the following map
     * never runs.
     */
    fun asMaybe(instruction: FinalInstruction?): Maybe<FinalInstruction> =
        (instruction?.let { Maybe.just(it) } ?: Maybe.empty())

    /**
     * Mirrors toDaoModel field by field, with gateId and partnerId as the only renamed pair, so a
     * save followed by a read returns equal values.
     */
    fun toDomainModel(instruction: FinalInstruction): FinalInstructionItem = FinalInstructionItem(
            sessionId = instruction.sessionId,
            userId = instruction.userId,
            gateId = instruction.partnerId,
            createdAt = instruction.createdAt,
            isMistake = instruction.isMistake,
            email = instruction.email,
            pnr = instruction.pnr,
            orderNumber = instruction.orderNumber
    )

    fun toDaoModel(item: FinalInstructionItem): FinalInstruction = FinalInstruction(
            sessionId = item.sessionId,
            userId = item.userId,
            partnerId = item.gateId,
            createdAt = item.createdAt,
            isMistake = item.isMistake,
            email = item.email,
            pnr = item.pnr,
            orderNumber = item.orderNumber
    )
}
