package ru.cyvatix.abtests

import cyvatix.common.statistics.api.StatisticsProperty

import com.ixdelia.utils.BuildInfo

/**
 * This abtest is only for IxdeLia.
 * */
object IxdeLiaAds : AbTest<IxdeLiaAds.IxdeLiaAdsState>(
    name = "android_jet_radar_ads",
    propertyName = StatisticsProperty.IxdeLiaAds,
    AbTest.StartEvent.ExistentEvent,
    states = setOf(IxdeLiaAdsState.ENABLED, IxdeLiaAdsState.DISABLED),
    defaultState = IxdeLiaAdsState.DISABLED,
    supportedAppTypes = listOf(BuildInfo.AppType.IXDELIA)
) {

    /**
     * Only IxdeLia builds take part in this test. DISABLED is the default state, so ads stay off
     * unless ENABLED is assigned.
     */
    enum class IxdeLiaAdsState(override val stateName: String) : AbState {
        ENABLED("enabled"), DISABLED("disabled")
    }
}
