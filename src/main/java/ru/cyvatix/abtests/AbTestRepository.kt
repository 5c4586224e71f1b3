package ru.cyvatix.abtests

import io.reactivex.Single

/** The state this user is in for a test. */
interface AbTestRepository {
    fun <S : AbState> getTestState(test: AbTest<S>): S

    /** The state as the config source gives it now (fetched anew). */
    fun <S : AbState> fetchTestState(test: AbTest<S>): Single<S>
}
