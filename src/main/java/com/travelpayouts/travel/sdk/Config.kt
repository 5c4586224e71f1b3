package com.travelpayouts.travel.sdk

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import ru.cyvatix.base.R

/**
 * What the app shows: one bottom tab for each of [tabs], in the order of [Tab].
 */
class Config(val tabs: Set<Tab>) {

    enum class Tab(@IdRes val id: Int, @StringRes val title: Int) {
        Flights(R.id.bb_search_tab, R.string.tab_flights),
        Hotels(R.id.bb_hotels_tab, R.string.tab_hotels),
        AppInfo(R.id.bb_appinfo_tab, R.string.tab_appinfo)
    }
}
