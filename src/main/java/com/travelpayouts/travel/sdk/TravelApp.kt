package com.travelpayouts.travel.sdk

import android.app.Application

/**
 * The program's start: the app's Application names its [config], and the main screen
 * (ru.cyvatix.ui.activity.MainActivity) shows a tab for each of its tabs.
 */
abstract class TravelApp : Application() {

    abstract val config: Config
}
