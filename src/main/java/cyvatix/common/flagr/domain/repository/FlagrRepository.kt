package cyvatix.common.flagr.domain.repository

import cyvatix.common.flagr.domain.model.Flag
import cyvatix.common.flagr.domain.model.FlagResult
import io.reactivex.Maybe

interface FlagrRepository {
    /**
     * Evaluates one flag: emits its result keyed by the flag, or completes empty when the flag
     * service assigns it no variant for its context or knows no such flag.
     */
    fun requestSingle(flag: Flag): Maybe<Map<Flag, FlagResult>>
}
