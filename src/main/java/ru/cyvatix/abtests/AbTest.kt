package ru.cyvatix.abtests

import com.ixdelia.utils.BuildInfo
import cyvatix.common.statistics.api.StatisticsProperty

/**
 * An A/B test: its name, the user property its state is reported under, its states with the
 * default one, and the app types that take part.
 */
abstract class AbTest<S : AbState>(
    val name: String,
    val propertyName: StatisticsProperty,
    val startEvent: StartEvent,
    val states: Set<S>,
    val defaultState: S,
    val supportedAppTypes: List<BuildInfo.AppType>,
) {
    /** When a user enters the test. */
    sealed class StartEvent {
        /** On an event the app already tracks. */
        object ExistentEvent : StartEvent()
    }
}
