package ru.cyvatix.abtests

/** The state this user is in for a test. */
interface AbTestRepository {
    fun <S : AbState> getTestState(test: AbTest<S>): S
}
