package ru.cyvatix.abtests

import cyvatix.common.statistics.api.StatisticsProperty

import com.ixdelia.utils.BuildInfo

object RedesignBadges : AbTest<RedesignBadges.ResultDesignState>(
    name = "badges_redesign_2",
    propertyName = StatisticsProperty.RedesignBadges,
    AbTest.StartEvent.ExistentEvent,
    states = setOf(ResultDesignState.WITHOUT_BADGES, ResultDesignState.NEW_BADGES),
    defaultState = ResultDesignState.NEW_BADGES,
    supportedAppTypes = listOf(BuildInfo.AppType.CYVATIX, BuildInfo.AppType.IXDELIA)
) {

    /**
     * NEW_BADGES is the default state, not WITHOUT_BADGES. Cyvatix and IxdeLia builds both take
     * part, and stateName is the value each state carries.
     */
    enum class ResultDesignState(override val stateName: String) : AbState {
        WITHOUT_BADGES("without_badges"),
        NEW_BADGES("new_badges")
    }
}
