package ru.cyvatix.abtests

/** One state of an A/B test, by the name it is reported under. */
interface AbState {
    val stateName: String
}
