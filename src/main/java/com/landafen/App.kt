/*
 * Supplies the TravelApp base with a Config listing the Flights, Hotels and AppInfo tabs.
 */
package com.landafen

import com.travelpayouts.travel.sdk.Config
import com.travelpayouts.travel.sdk.TravelApp

class App : TravelApp() {
    override val config: Config = Config(
        setOf(
            Config.Tab.Flights,
            Config.Tab.Hotels,
            Config.Tab.AppInfo
        )
    )
}
