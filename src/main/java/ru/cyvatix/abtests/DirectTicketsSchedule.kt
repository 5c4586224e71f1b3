/*
 * Declares the direct_tickets_schedule A/B test with two states, DISABLED as the default, for two
 * app types. RemoteConfigAbTestRepository picks a state by matching the config string.
 */
package ru.cyvatix.abtests

import cyvatix.common.statistics.api.StatisticsProperty

import com.ixdelia.utils.BuildInfo

/** Whether the results show the direct flights' schedule; off unless ENABLED is assigned. */
object DirectTicketsSchedule : AbTest<DirectTicketsSchedule.DirectTicketsScheduleState>(
    name = "direct_tickets_schedule",
    propertyName = StatisticsProperty.DirectTicketsSchedule,
    AbTest.StartEvent.ExistentEvent,
    states = setOf(DirectTicketsScheduleState.ENABLED, DirectTicketsScheduleState.DISABLED),
    defaultState = DirectTicketsScheduleState.DISABLED,
    supportedAppTypes = listOf(BuildInfo.AppType.CYVATIX, BuildInfo.AppType.IXDELIA)
) {

    /**
     * A config value equal to neither stateName gives DISABLED, and so does an app type outside
     * supportedAppTypes.
     */
    enum class DirectTicketsScheduleState(override val stateName: String) : AbState {
        ENABLED("enabled"), DISABLED("disabled")
    }
}
