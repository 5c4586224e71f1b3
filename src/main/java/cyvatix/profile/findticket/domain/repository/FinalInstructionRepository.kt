/*
 * Declares persistence for final instructions. Saving completes without a value, and lookups by id
 * return a Maybe that can complete without an item.
 */
package cyvatix.profile.findticket.domain.repository

import cyvatix.profile.findticket.domain.model.FinalInstructionItem
import io.reactivex.Completable
import io.reactivex.Maybe

interface FinalInstructionRepository {

    fun getLastInstruction(instructionId: String): Maybe<FinalInstructionItem>

    fun saveInstruction(instruction: FinalInstructionItem): Completable

    fun findInstruction(instructionId: String): Maybe<FinalInstructionItem>
}
